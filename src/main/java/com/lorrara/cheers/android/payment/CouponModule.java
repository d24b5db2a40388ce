package com.lorrara.cheers.android.payment;

import com.lorrara.base.BaseDataAdapter;

import dagger.Provides;

/**
 * Hands out the coupon view given at construction, the same instance for every request.
 */
public class CouponModule {
    private CouponView2 view;

    public CouponModule(CouponView2 view) {
        this.view = view;
    }

    /**
     * Binds the CouponPresenter interface to CouponPresenterImpl.
     */
    @Provides
    static CouponPresenter provideCouponPresenter(CouponPresenterImpl presenter) {
        return presenter;
    }

    @Provides
    public static BaseDataAdapter provideAdapter(CouponAdapter adapter) {
        return adapter;
    }

    @Provides
    CouponView2 provideCouponView() {
        return view;
    }
}
