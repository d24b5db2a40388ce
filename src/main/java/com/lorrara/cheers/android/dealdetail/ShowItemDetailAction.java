/*
 * Reads the index stored as the view's tag and passes it to the listener's showItemDetail.
 */
package com.lorrara.cheers.android.dealdetail;

import android.view.View;

import rx.functions.Action1;

class ShowItemDetailAction implements Action1<Void> {
    final DealDetailAdapter adapter;
    final View view;

    ShowItemDetailAction(DealDetailAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void call(Void aVoid) {
        // The tag must be an Integer: null fails on unboxing, and any other type throws a
        // ClassCastException.
        int index = (Integer) view.getTag();
        adapter.dealListener.showItemDetail(index);
    }
}
