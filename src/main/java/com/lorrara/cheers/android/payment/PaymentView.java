/*
 * Screen contract the presenter drives: rows, messages, coupon-list navigation and payment
 * success, plus StateView's progress indicator.
 */
package com.lorrara.cheers.android.payment;

import com.lorrara.cheers.android.common.StateView;

import java.util.List;

public interface PaymentView extends StateView {
    void showPaymentInfo(List<PaymentItem> data);
    void gotoCouponList();
    void showMessage(String msg);
    void paySuccess();
}
