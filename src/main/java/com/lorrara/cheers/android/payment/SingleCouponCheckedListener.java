/*
 * Makes the single-coupon checkboxes act as a radio group around the adapter's selectedCouponId,
 * so the selected coupon's box is the checked one.
 */
package com.lorrara.cheers.android.payment;

import android.widget.CheckBox;

import rx.functions.Action1;

class SingleCouponCheckedListener implements Action1<Boolean> {
    final CouponAdapter adapter;
    final CouponAdapter.SingleViewHolder holder;

    SingleCouponCheckedListener(CouponAdapter adapter, CouponAdapter.SingleViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void call(Boolean checked) {
        CouponItem item = (CouponItem) holder.checkBox.getTag();
        if (item != null) {
            // Unchecking the selected box is undone, while an unchecked box that is not selected
            // is ignored; those are the boxes the loop below clears. For example, with A selected,
            // checking B selects B, and clearing A calls back here with false and returns.
            if (item.coupon.getUniqueId().equals(adapter.selectedCouponId)) {
                if (!checked) {
                    holder.checkBox.setChecked(true);
                }
            } else {
                if (!checked) {
                    return;
                }
            }
            adapter.selectedCouponId = item.coupon.getUniqueId();
            for (CheckBox checkBox : adapter.checkBoxes) {
                checkBox.setChecked(((CouponItem) checkBox.getTag()).coupon.getUniqueId().equals(adapter.selectedCouponId));
            }
        }
    }
}
