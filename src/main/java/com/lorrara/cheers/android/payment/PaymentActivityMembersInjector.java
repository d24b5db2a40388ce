/*
 * Fills the injectable fields of a PaymentActivity: presenter, layout manager, adapter and order,
 * each from its own Provider. injectMembers sets all four in that order, while each static inject
 * method sets one field from a provider the caller passes. The injected order is the one
 * PayClickListener later pays for and names in its analytics event.
 */
package com.lorrara.cheers.android.payment;

import android.support.v7.widget.LinearLayoutManager;

import com.lorrara.cheers.android.common.api.Order;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PaymentActivityMembersInjector implements MembersInjector<PaymentActivity> {
    private final Provider<PaymentPresenter> presenterProvider;
    private final Provider<LinearLayoutManager> layoutManagerProvider;
    private final Provider<PaymentAdapter> adapterProvider;
    private final Provider<Order> orderProvider;

    public PaymentActivityMembersInjector(Provider<PaymentPresenter> presenterProvider, Provider<LinearLayoutManager> layoutManagerProvider, Provider<PaymentAdapter> adapterProvider, Provider<Order> orderProvider) {
        // The asserts reject null providers only when assertions are enabled; otherwise a null
        // provider fails at its first get().
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert layoutManagerProvider != null;
        this.layoutManagerProvider = layoutManagerProvider;
        assert adapterProvider != null;
        this.adapterProvider = adapterProvider;
        assert orderProvider != null;
        this.orderProvider = orderProvider;
    }

    @Override
    public void injectMembers(PaymentActivity instance) {
        // A null activity is rejected before any provider is queried, so no field is left
        // half-injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The providers are asked again on every injection, so whether the presenter, adapter and
        // order are shared with other objects depends on their scoping.
        instance.presenter = presenterProvider.get();
        instance.layoutManager = layoutManagerProvider.get();
        instance.adapter = adapterProvider.get();
        instance.order = orderProvider.get();
    }

    public static MembersInjector<PaymentActivity> create(Provider<PaymentPresenter> presenterProvider, Provider<LinearLayoutManager> layoutManagerProvider, Provider<PaymentAdapter> adapterProvider, Provider<Order> orderProvider) {
        return new PaymentActivityMembersInjector(presenterProvider, layoutManagerProvider, adapterProvider, orderProvider);
    }

    public static void injectMPresenter(PaymentActivity instance, Provider<PaymentPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }

    public static void injectMLayoutManager(PaymentActivity instance, Provider<LinearLayoutManager> layoutManagerProvider) {
        instance.layoutManager = layoutManagerProvider.get();
    }

    public static void injectMAdapter(PaymentActivity instance, Provider<PaymentAdapter> adapterProvider) {
        instance.adapter = adapterProvider.get();
    }

    public static void injectMOrder(PaymentActivity instance, Provider<Order> orderProvider) {
        instance.order = orderProvider.get();
    }
}
