/*
 * Starts payment for the activity's order with the payment type currently chosen in its adapter,
 * then logs an analytics event naming the deal and the order id. The event is sent as soon as
 * pay() returns, whether or not the payment later succeeds.
 */
package com.lorrara.cheers.android.payment;

import com.umeng.analytics.MobclickAgent;

import rx.functions.Action1;

class PayClickListener implements Action1<Void> {
    final PaymentActivity activity;

    PayClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Void aVoid) {
        activity.presenter.pay(activity, activity.adapter.getPaymentType(), activity.order);
        MobclickAgent.onEvent(activity, "pay", "deal name: [" + activity.order.getDeal().getShortName() +
                "] order id: [" + activity.order.getId() + "] channel : [xiaomi]");
    }
}
