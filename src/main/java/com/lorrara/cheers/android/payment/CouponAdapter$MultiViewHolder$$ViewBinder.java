/*
 * Binds the multi-use coupon row's coupon view, checkbox and divider into a
 * CouponAdapter.MultiViewHolder, and clears the same three fields on unbind. Every id is required;
 * the divider is kept as a plain View, so it needs no cast.
 */
package com.lorrara.cheers.android.payment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrara.cheers.android.R;

// Generated code from Butter Knife. Do not modify!
public class CouponAdapter$MultiViewHolder$$ViewBinder<T extends CouponAdapter.MultiViewHolder> implements ButterKnife.ViewBinder<T> {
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
    // Unbind only drops the references; the views themselves are left as they are.
    target.couponView = null;
    target.checkBox = null;
    target.dividerView = null;
  }
}
