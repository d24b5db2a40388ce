/*
 * Reads the vendor row's tel view text when the event fires and passes it to the listener's
 * callPhone.
 */
package com.lorrara.cheers.android.dealdetail;

import rx.functions.Action1;

class CallPhoneAction implements Action1<Void> {
    final DealDetailAdapter adapter;

    CallPhoneAction(DealDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void call(Void aVoid) {
        adapter.dealListener.callPhone(adapter.vendorViewHolder.telView.getText().toString());
    }
}
