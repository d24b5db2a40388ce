/*
 * Builds a fresh PaymentAdapter on each get() from the current values of four providers, then runs
 * the members injector on it before returning it. Nothing here caches the adapter, so two get()
 * calls give two separate adapters. create is a static shortcut for the constructor.
 */
package com.lorrara.cheers.android.payment;

import android.content.Context;

import com.lorrara.cheers.android.common.api.Order;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PaymentAdapterFactory implements Factory<PaymentAdapter> {
    private final MembersInjector<PaymentAdapter> membersInjector;

    private final Provider<Context> contextProvider;

    private final Provider<Order> orderProvider;

    private final Provider<PaymentView> viewProvider;

    private final Provider<PaymentPresenter> presenterProvider;

    public PaymentAdapterFactory(MembersInjector<PaymentAdapter> membersInjector, Provider<Context> contextProvider, Provider<Order> orderProvider, Provider<PaymentView> viewProvider, Provider<PaymentPresenter> presenterProvider) {
        // These asserts only run when the JVM enables assertions; otherwise a null argument is
        // stored and fails later, on first use.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert orderProvider != null;
        this.orderProvider = orderProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static Factory<PaymentAdapter> create(MembersInjector<PaymentAdapter> membersInjector, Provider<Context> contextProvider, Provider<Order> orderProvider, Provider<PaymentView> viewProvider, Provider<PaymentPresenter> presenterProvider) {
        return new PaymentAdapterFactory(membersInjector, contextProvider, orderProvider, viewProvider, presenterProvider);
    }

    @Override
    public PaymentAdapter get() {
        // Providers are read in constructor-argument order: context, order, view, presenter.
        return MembersInjectors.injectMembers(membersInjector, new PaymentAdapter(contextProvider.get(), orderProvider.get(), viewProvider.get(), presenterProvider.get()));
    }
}
