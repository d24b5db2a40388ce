/*
 * A click on a single-coupon row only ever checks its box, never unchecks it. The checkbox's
 * checked handling, as in SingleCouponCheckedListener, then makes that coupon the selected one.
 */
package com.lorrara.cheers.android.payment;

import rx.functions.Action1;

class SingleCouponToggleListener implements Action1<Void> {
    final CouponAdapter adapter;
    final CouponAdapter.SingleViewHolder holder;

    SingleCouponToggleListener(CouponAdapter adapter, CouponAdapter.SingleViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void call(Void aVoid) {
        holder.checkBox.setChecked(true);
    }
}
