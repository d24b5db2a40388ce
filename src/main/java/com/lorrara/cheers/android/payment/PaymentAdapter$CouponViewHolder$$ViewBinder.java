/*
 * Fills a PaymentAdapter.CouponViewHolder's pressedView and couponView fields from a coupon row by
 * id, and nulls both in unbind.
 */
package com.lorrara.cheers.android.payment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lorrara.cheers.android.R;

public class PaymentAdapter$CouponViewHolder$$ViewBinder<T extends PaymentAdapter.CouponViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pressed_effect, "field 'pressedView'");
        // pressedView is a plain View, so no castView step is needed; couponView is cast to
        // CouponView below.
        target.pressedView = view;
        view = finder.findRequiredView(source, R.id.coupon_view, "field 'couponView'");
        target.couponView = finder.castView(view, R.id.coupon_view, "field 'couponView'");
    }

    @Override
    public void unbind(T target) {
        target.pressedView = null;
        target.couponView = null;
    }
}
