/*
 * Binds the payment screen's list, bottom action bar, price text and submit button into
 * PaymentActivity's fields on top of what the base binder sets, and nulls the same four fields on
 * unbind. Each id is looked up as required, so a layout lacking one makes bind throw instead of
 * leaving the field null.
 */
package com.lorrara.cheers.android.payment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.BaseActivity$$ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class PaymentActivity$$ViewBinder<T extends com.lorrara.cheers.android.payment.PaymentActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.payment_view, "field 'mPaymentView'");
    target.mPaymentView = finder.castView(view, R.id.payment_view, "field 'mPaymentView'");
    view = finder.findRequiredView(source, R.id.action_bar, "field 'mActionBar'");
    target.mActionBar = finder.castView(view, R.id.action_bar, "field 'mActionBar'");
    // The price field is bound from the info_view id.
    view = finder.findRequiredView(source, R.id.info_view, "field 'mPriceView'");
    target.mPriceView = finder.castView(view, R.id.info_view, "field 'mPriceView'");
    view = finder.findRequiredView(source, R.id.submit, "field 'mSubmitButton'");
    target.mSubmitButton = finder.castView(view, R.id.submit, "field 'mSubmitButton'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mPaymentView = null;
    target.mActionBar = null;
    target.mPriceView = null;
    target.mSubmitButton = null;
  }
}
