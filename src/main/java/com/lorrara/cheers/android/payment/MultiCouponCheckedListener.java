/*
 * Keeps the adapter's selectedCouponIds in step with a multi-coupon checkbox: checking adds the
 * row coupon's unique id, and unchecking removes it.
 */
package com.lorrara.cheers.android.payment;

import rx.functions.Action1;

class MultiCouponCheckedListener implements Action1<Boolean> {
    final CouponAdapter adapter;
    final CouponAdapter.MultiViewHolder holder;

    MultiCouponCheckedListener(CouponAdapter adapter, CouponAdapter.MultiViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void call(Boolean checked) {
        CouponItem multiItem = (CouponItem) holder.checkBox.getTag();
        // A checkbox with no CouponItem tag yet is ignored, so check changes made before the row
        // is bound change nothing.
        if (multiItem != null) {
            if (checked) {
                adapter.selectedCouponIds.add(multiItem.coupon.getUniqueId());
            } else {
                adapter.selectedCouponIds.remove(multiItem.coupon.getUniqueId());
            }
        }
    }
}
