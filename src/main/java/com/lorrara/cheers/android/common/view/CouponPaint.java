/*
 * Paint for a CouponView whose text size is 10 dip, converted to pixels through the view's
 * context.
 */
package com.lorrara.cheers.android.common.view;

import android.graphics.Paint;

import com.lorrara.base.util.DisplayUtils;

class CouponPaint extends Paint {

    final CouponView couponView;

    CouponPaint(CouponView couponView, int flags) {
        super(flags);
        this.couponView = couponView;

        setTextSize(DisplayUtils.dip2px(couponView.getContext(), 10));
    }

}
