/*
 * On any click, asks the activity's adapter to update its coupon, ignoring which view was clicked.
 */
package com.lorrara.cheers.android.payment;

import android.view.View;

class CouponClickListener implements View.OnClickListener {
    final CouponActivity activity;

    CouponClickListener(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.adapter.updateCoupon();
    }
}
