/*
 * Delivers the built coupon rows to the chooser view on the main thread, turning off the progress
 * indicator first. It does nothing after destroy() has cleared the view.
 */
package com.lorrara.cheers.android.payment;

import java.util.List;

import rx.functions.Action1;

class CouponListSubscriber implements Action1<List<CouponItem>> {
    final CouponPresenterImpl presenter;

    CouponListSubscriber(CouponPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(List<CouponItem> couponItems) {
        if (presenter.view != null) {
            presenter.view.setProgressIndicator(false);
            presenter.view.showCouponList(couponItems);
        }
    }
}
