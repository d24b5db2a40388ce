/*
 * Mutable row model: itemType picks the layout and holder, and each holder reads only the fields
 * it displays.
 */
package com.lorrara.cheers.android.payment;

import android.text.SpannableString;

import com.lorrara.cheers.android.common.api.Coupon;

final class PaymentItem {
    int itemType;
    int payType;
    String imageUrl;
    String title;
    SpannableString subtitle;
    Coupon coupon;
    boolean hideDivider;
    boolean hasUsefulCoupon;
    boolean couponEnabled;
}
