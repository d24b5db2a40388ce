/*
 * Builds a new CouponPresenterImpl on every get() from four providers: context, account session,
 * coupon chooser view and order. The presenter is returned as its concrete class, and
 * CouponPresenterProvider exposes it as the CouponPresenter interface.
 */
package com.lorrara.cheers.android.payment;

import android.content.Context;

import com.lorrara.cheers.android.common.AccountSession;
import com.lorrara.cheers.android.common.api.Order;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CouponPresenterFactory implements Factory<CouponPresenterImpl> {
    private final Provider<Context> contextProvider;
    /**
     * Supplies the AccountSession that the presenter keeps in its api field and passes to
     * TruffleApi.updateCoupon.
     */
    private final Provider<AccountSession> apiProvider;
    private final Provider<CouponChooserView> viewProvider;
    private final Provider<Order> orderProvider;

    public CouponPresenterFactory(Provider<Context> contextProvider, Provider<AccountSession> apiProvider, Provider<CouponChooserView> viewProvider, Provider<Order> orderProvider) {
        // These asserts guard against null providers only when the JVM runs with assertions
        // enabled.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert orderProvider != null;
        this.orderProvider = orderProvider;
    }

    @Override
    public CouponPresenterImpl get() {
        // The session comes before the view here, which is the reverse of
        // PaymentPresenterImplFactory.
        return new CouponPresenterImpl(contextProvider.get(), apiProvider.get(), viewProvider.get(), orderProvider.get());
    }

    public static Factory<CouponPresenterImpl> create(Provider<Context> contextProvider, Provider<AccountSession> apiProvider, Provider<CouponChooserView> viewProvider, Provider<Order> orderProvider) {
        return new CouponPresenterFactory(contextProvider, apiProvider, viewProvider, orderProvider);
    }
}
