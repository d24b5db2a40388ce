/*
 * Refund click handler: ignores the Void click event and asks the adapter's presenter to refund
 * the adapter's order.
 */
package com.lorrara.cheers.android.orderdetail;

import rx.functions.Action1;

class RefundAction implements Action1<Void>{

    final OrderDetailAdapter adapter;

    RefundAction(OrderDetailAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void call(Void aVoid) {
        adapter.presenter.refund(adapter.order);
    }
}
