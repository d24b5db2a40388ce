/*
 * Flips the multi-coupon checkbox when its row is clicked. The selection itself changes only
 * through the checkbox's checked-state handling, as in MultiCouponCheckedListener.
 */
package com.lorrara.cheers.android.payment;

import rx.functions.Action1;

class MultiCouponToggleListener implements Action1<Void> {
    final CouponAdapter adapter;
    final CouponAdapter.MultiViewHolder holder;

    MultiCouponToggleListener(CouponAdapter adapter, CouponAdapter.MultiViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void call(Void aVoid) {
        holder.checkBox.setChecked(!holder.checkBox.isChecked());
    }
}
