/*
 * Supplies coupon-screen objects to Dagger: static methods bind the presenter and the adapter to
 * their concrete classes, and the view comes from this instance.
 */
package com.lorrara.cheers.android.payment;

import com.lorrara.base.BaseDataAdapter;

import dagger.Provides;

/**
 * Hands out the coupon view given at construction, the same instance for every request.
 */
public class CouponModule {
    private CouponChooserView view;

    public CouponModule(CouponChooserView view) {
        this.view = view;
    }

    /**
     * Binds the CouponPresenter interface to CouponPresenterImpl.
     */
    @Provides
    static CouponPresenter provideCouponPresenter(CouponPresenterImpl presenter) {
        return presenter;
    }

    /**
     * Any request for the base adapter type receives the CouponAdapter that is passed in.
     */
    @Provides
    public static BaseDataAdapter provideAdapter(CouponAdapter adapter) {
        return adapter;
    }

    @Provides
    CouponChooserView provideCouponView() {
        return view;
    }
}
