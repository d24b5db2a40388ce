/*
 * Dagger members injector that fills an existing OrderDetailActivity's presenter, layout manager,
 * adapter and order fields from four providers. create is a static shortcut to the constructor.
 * injectMembers pulls one value from each provider and assigns it straight to the activity's
 * fields, so those fields must stay visible to this package. The static inject methods do the same
 * for a single field each.
 */
package com.lorrara.cheers.android.orderdetail;

import android.support.v7.widget.LinearLayoutManager;

import com.lorrara.cheers.android.common.api.Order;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OrderDetailActivityMembersInjector implements MembersInjector<OrderDetailActivity> {
    private final Provider<LinearLayoutManager> layoutManagerProvider;
    private final Provider<OrderDetailAdapter> adapterProvider;
    private final Provider<OrderDetailPresenter> presenterProvider;
    private final Provider<Order> orderProvider;

    /**
     * Arguments come presenter first, although the fields are declared in another order. The
     * asserts run only when the JVM has assertions enabled; otherwise a null provider is stored
     * and fails only when injectMembers calls get on it.
     */
    public OrderDetailActivityMembersInjector(Provider<OrderDetailPresenter> presenterProvider, Provider<LinearLayoutManager> layoutManagerProvider, Provider<OrderDetailAdapter> adapterProvider, Provider<Order> orderProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert layoutManagerProvider != null;
        this.layoutManagerProvider = layoutManagerProvider;
        assert adapterProvider != null;
        this.adapterProvider = adapterProvider;
        assert orderProvider != null;
        this.orderProvider = orderProvider;
    }

    public static MembersInjector<OrderDetailActivity> create(Provider<OrderDetailPresenter> presenterProvider, Provider<LinearLayoutManager> layoutManagerProvider, Provider<OrderDetailAdapter> adapterProvider, Provider<Order> orderProvider) {
        return new OrderDetailActivityMembersInjector(presenterProvider, layoutManagerProvider, adapterProvider, orderProvider);
    }

    @Override
    public void injectMembers(OrderDetailActivity instance) {
        // A null activity is rejected before any field is touched, so a failed call never leaves
        // the activity half filled.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each provider is asked anew on every injection, so whether two activities share a
            // presenter or adapter depends on how the provider is scoped.
            instance.presenter = this.presenterProvider.get();
            instance.layoutManager = this.layoutManagerProvider.get();
            instance.orderDetailAdapter = this.adapterProvider.get();
            instance.order = this.orderProvider.get();
        }
    }

    /**
     * Single-field helper without the explicit null check of injectMembers; a null instance fails
     * on the field assignment.
     */
    public static void injectMAdapter(OrderDetailActivity instance, Provider<OrderDetailAdapter> adapterProvider) {
        instance.orderDetailAdapter = adapterProvider.get();
    }

    public static void injectMLayoutManager(OrderDetailActivity instance, Provider<LinearLayoutManager> layoutManagerProvider) {
        instance.layoutManager = layoutManagerProvider.get();
    }

    public static void injectMOrder(OrderDetailActivity instance, Provider<Order> orderProvider) {
        instance.order = orderProvider.get();
    }

    public static void injectMPresenter(OrderDetailActivity instance, Provider<OrderDetailPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
