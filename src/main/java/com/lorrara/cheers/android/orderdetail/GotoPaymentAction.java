/*
 * Click handler that ignores its Void event and opens the payment screen by passing the held
 * activity to PaymentActivity.startActivity.
 */
package com.lorrara.cheers.android.orderdetail;

import com.lorrara.cheers.android.payment.PaymentActivity;

import rx.functions.Action1;

class GotoPaymentAction implements Action1<Void>{

    final OrderDetailActivity activity;

    GotoPaymentAction(OrderDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void call(Void aVoid) {
        PaymentActivity.startActivity(activity);
    }
}
