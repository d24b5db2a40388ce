package com.lorrara.cheers.android.payment;

import com.lorrara.cheers.android.common.api.Coupon;

/**
 * One row of the coupon list. coupon is null for rows that are not coupons.
 */
final class CouponItem {
    // view type of the row
    int type;
    boolean checked;
    Coupon coupon;
}
