/*
 * Dagger factory for OrderDetailAdapter. get builds the adapter through its package-private
 * constructor with values from four providers, then passes the new object to a members injector
 * before returning it. Nothing is cached here, so each get call yields a distinct adapter. create
 * is a static shortcut to the constructor.
 */
package com.lorrara.cheers.android.orderdetail;

import android.content.Context;

import com.lorrara.cheers.android.common.api.Order;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class OrderDetailAdapterFactory implements Factory<OrderDetailAdapter> {
    private final MembersInjector<OrderDetailAdapter> membersInjector;
    private final Provider<Context> contextProvider;
    private final Provider<Order> orderProvider;
    private final Provider<OrderDetailView> viewProvider;
    private final Provider<OrderDetailPresenter> presenterProvider;

    /**
     * The asserts run only with JVM assertions enabled; without them a null argument is stored and
     * fails later, when get uses it.
     */
    public OrderDetailAdapterFactory(MembersInjector<OrderDetailAdapter> membersInjector, Provider<Context> contextProvider, Provider<Order> orderProvider, Provider<OrderDetailView> viewProvider, Provider<OrderDetailPresenter> presenterProvider) {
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
    public OrderDetailAdapter get() {
        // The providers are asked in the order context, order, view, presenter;
        // MembersInjectors.injectMembers runs the injector on the instance and returns that same
        // instance.
        return MembersInjectors.injectMembers(membersInjector, new OrderDetailAdapter(contextProvider.get(), orderProvider.get(), viewProvider.get(), presenterProvider.get()));
    }

    public static Factory<OrderDetailAdapter> create(MembersInjector<OrderDetailAdapter> membersInjector, Provider<Context> contextProvider, Provider<Order> orderProvider, Provider<OrderDetailView> viewProvider, Provider<OrderDetailPresenter> presenterProvider) {
        return new OrderDetailAdapterFactory(membersInjector, contextProvider, orderProvider, viewProvider, presenterProvider);
    }
}
