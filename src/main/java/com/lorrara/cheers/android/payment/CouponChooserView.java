/*
 * Declares what a coupon screen must provide beyond StateView, so presenters and subscribers reach
 * the screen only through this interface.
 */
package com.lorrara.cheers.android.payment;

import com.lorrara.cheers.android.common.StateView;

import java.util.List;

/**
 * Screen operations that the coupon presenter and its subscribers call.
 */
public interface CouponChooserView extends StateView {
    void showCouponList(List<CouponItem> couponItems);

    void showError(String message);

    void useSuccess();

    void setRightTextButtonEnable(boolean enable);
}
