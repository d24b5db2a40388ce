/*
 * Wires the coupon screen's list and right-hand text button into CouponActivity's fields after the
 * base binder has set its own, and clears them again on unbind. Both lookups are required, so a
 * layout missing either id makes bind throw instead of leaving a field null.
 */
package com.lorrara.cheers.android.payment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.BaseActivity$$ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class CouponActivity$$ViewBinder<T extends com.lorrara.cheers.android.payment.CouponActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.coupon_list, "field 'mCouponListView'");
    // castView casts the found view to the field's declared type, here the RecyclerView.
    target.mCouponListView = finder.castView(view, R.id.coupon_list, "field 'mCouponListView'");
    view = finder.findRequiredView(source, R.id.right_text_button, "field 'mRightTextButton'");
    target.mRightTextButton = finder.castView(view, R.id.right_text_button, "field 'mRightTextButton'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mCouponListView = null;
    target.mRightTextButton = null;
  }
}
