/*
 * Rx action that, on each emitted event, sets the given payment view holder's checkbox to checked;
 * the emitted value carries nothing and is ignored.
 */
package com.lorrara.cheers.android.payment;

import rx.functions.Action1;

class CheckBoxCheckAction implements Action1<Void> {
    final PaymentAdapter adapter;
    final PaymentAdapter.CheckboxViewHolder holder;

    CheckBoxCheckAction(PaymentAdapter adapter, PaymentAdapter.CheckboxViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void call(Void aVoid) {
        holder.checkBox.setChecked(true);
    }
}
