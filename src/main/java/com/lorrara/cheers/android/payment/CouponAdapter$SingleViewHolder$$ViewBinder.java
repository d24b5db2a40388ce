/*
 * Binds the single-choice coupon row's coupon view, checkbox and divider into a
 * CouponAdapter.SingleViewHolder, and nulls the three fields on unbind. Each id is required, and
 * the divider is stored as a plain View without a cast.
 */
package com.lorrara.cheers.android.payment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrara.cheers.android.R;

// Generated code from Butter Knife. Do not modify!
public class CouponAdapter$SingleViewHolder$$ViewBinder<T extends CouponAdapter.SingleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.coupon_view, "field 'couponView'");
    target.couponView = finder.castView(view, R.id.coupon_view, "field 'couponView'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkbox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.divider, "field 'dividerView'");
    target.dividerView = view;
  }

  @Override public void unbind(T target) {
    // Only the holder's references are cleared; the views are not changed.
    target.couponView = null;
    target.checkBox = null;
    target.dividerView = null;
  }
}
