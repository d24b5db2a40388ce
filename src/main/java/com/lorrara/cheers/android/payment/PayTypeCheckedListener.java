/*
 * Handles one holder's check changes by comparing that box's PaymentItem tag with the adapter's
 * shared paymentType. Checking a different method stores its payType and resyncs every box in
 * adapter.checkBoxes.
 */
package com.lorrara.cheers.android.payment;

import android.widget.CheckBox;

import rx.functions.Action1;

/**
 * Makes payment method checkboxes act as radio buttons keyed by payType.
 */
class PayTypeCheckedListener implements Action1<Boolean> {
    final PaymentAdapter adapter;
    final PaymentAdapter.CheckboxViewHolder holder;

    PayTypeCheckedListener(PaymentAdapter adapter, PaymentAdapter.CheckboxViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void call(Boolean checked) {
        PaymentItem item = (PaymentItem) holder.checkBox.getTag();
        // A box without a tag is ignored.
        if (item != null) {
            if (adapter.paymentType == item.payType) {
                // The current payment method cannot be unchecked; its box is checked again.
                if (!checked) {
                    holder.checkBox.setChecked(true);
                }
            } else {
                // Unchecking a box that is not the current method changes nothing.
                if (checked) {
                    adapter.paymentType = item.payType;
                    // Every box must carry a PaymentItem tag, or this loop throws.
                    for (CheckBox checkBox : adapter.checkBoxes) {
                        // Example: the current type is 1 and the user checks the type-2 box;
                        // paymentType becomes 2, that box stays checked and every other box is
                        // unchecked.
                        checkBox.setChecked(adapter.paymentType == ((PaymentItem) checkBox.getTag()).payType);
                    }
                }
            }
        }
    }
}
