/*
 * Row holder for the coupon list, bound to a CouponItem; it adds nothing to BindableViewHolder.
 */
package com.lorrara.cheers.android.payment;

import android.view.View;

import com.lorrara.cheers.android.common.BindableViewHolder;

class CouponItemViewHolder extends BindableViewHolder<CouponItem> {
    CouponItemViewHolder(View itemView) {
        super(itemView);
    }
}
