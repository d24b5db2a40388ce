/*
 * Opens the coupon list when the payment screen's coupon row is clicked, unless that row's
 * hasUsefulCoupon flag is set.
 */
package com.lorrara.cheers.android.payment;

import rx.functions.Action1;

class CouponEntryClickListener implements Action1<Void> {
    final PaymentAdapter adapter;
    final PaymentAdapter.CouponViewHolder holder;

    CouponEntryClickListener(PaymentAdapter adapter, PaymentAdapter.CouponViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void call(Void aVoid) {
        // The couponView tag must hold the bound PaymentItem. PaymentItemsMapper sets
        // hasUsefulCoupon only for an order with no coupons at all, so in that case the click does
        // nothing.
        if (!((PaymentItem) holder.couponView.getTag()).hasUsefulCoupon) {
            adapter.view.gotoCouponList();
        }
    }
}
