/*
 * Creates a CouponAdapter from its four constructor dependencies, then applies member injection to
 * the new instance before returning it. Each get() builds a fresh adapter and asks every provider
 * again.
 */
package com.lorrara.cheers.android.payment;

import android.content.Context;

import com.lorrara.cheers.android.common.api.Order;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class CouponAdapterFactory implements Factory<CouponAdapter> {
    /**
     * Runs after construction, so nothing it injects is set yet while the CouponAdapter
     * constructor runs.
     */
    private final MembersInjector<CouponAdapter> membersInjector;
    private final Provider<Context> contextProvider;
    private final Provider<Order> orderProvider;
    private final Provider<CouponChooserView> viewProvider;
    private final Provider<CouponPresenter> presenterProvider;

    public CouponAdapterFactory(MembersInjector<CouponAdapter> membersInjector, Provider<Context> contextProvider, Provider<Order> orderProvider, Provider<CouponChooserView> viewProvider, Provider<CouponPresenter> presenterProvider) {
        // As in the other factories, these asserts run only when assertions are enabled.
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

    @Override
    public CouponAdapter get() {
        // Arguments go in the constructor's order: context, order, coupon chooser view, presenter.
        // MembersInjectors.injectMembers returns the same instance it was given, now injected.
        return MembersInjectors.injectMembers(membersInjector, new CouponAdapter(contextProvider.get(), orderProvider.get(), viewProvider.get(), presenterProvider.get()));
    }

    public static Factory<CouponAdapter> create(MembersInjector<CouponAdapter> membersInjector, Provider<Context> contextProvider, Provider<Order> orderProvider, Provider<CouponChooserView> viewProvider, Provider<CouponPresenter> presenterProvider) {
        return new CouponAdapterFactory(membersInjector, contextProvider, orderProvider, viewProvider, presenterProvider);
    }
}
