/*
 * Screen logic contract: render an order's rows, start a payment by type, release resources.
 */
package com.lorrara.cheers.android.payment;

import android.app.Activity;

import com.lorrara.cheers.android.common.api.Order;

public interface PaymentPresenter {
    void destroy();
    void pay(Activity context, int type, Order order);
    void renderData(Order order);
}
