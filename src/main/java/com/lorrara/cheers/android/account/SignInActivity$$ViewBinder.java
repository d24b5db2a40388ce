/*
 * Links SignInActivity's seven widget fields to views in the inflated layout, after the base
 * binder handles its own fields. bind looks up each id in source, requires it to exist and casts
 * it to the field's type. unbind clears the same seven fields after the base unbind runs.
 */
package com.lorrara.cheers.android.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.BaseActivity$$ViewBinder;
import com.lorrara.cheers.android.common.view.VerifyCodeButton;

public class SignInActivity$$ViewBinder<T extends SignInActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent, naming the field in its message, so a layout
   * missing any of these views fails here rather than on first use.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.phone_number_view, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.phone_number_view, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.verify_code_view, "field 'mCode'");
    target.mCode = finder.castView(view, R.id.verify_code_view, "field 'mCode'");
    view = finder.findRequiredView(source, R.id.captcha_block, "field 'mCaptcha'");
    target.mCaptcha = finder.castView(view, R.id.captcha_block, "field 'mCaptcha'");
    view = finder.findRequiredView(source, R.id.captcha_view, "field 'mCaptchaView'");
    target.mCaptchaView = finder.castView(view, R.id.captcha_view, "field 'mCaptchaView'");
    view = finder.findRequiredView(source, R.id.captcha_code_view, "field 'mCaptchaCode'");
    target.mCaptchaCode = finder.castView(view, R.id.captcha_code_view, "field 'mCaptchaCode'");
    view = finder.findRequiredView(source, R.id.send_code_button, "field 'mSendCode'");
    target.mSendCode = finder.castView(view, R.id.send_code_button, "field 'mSendCode'");
    view = finder.findRequiredView(source, R.id.submit, "field 'mSignIn'");
    target.mSignIn = finder.castView(view, R.id.submit, "field 'mSignIn'");
  }

  /**
   * Each field is set back to null so the activity no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mPhone = null;
    target.mCode = null;
    target.mCaptcha = null;
    target.mCaptchaView = null;
    target.mCaptchaCode = null;
    target.mSendCode = null;
    target.mSignIn = null;
  }
}
