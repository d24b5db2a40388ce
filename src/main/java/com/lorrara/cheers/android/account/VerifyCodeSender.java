package com.lorrara.cheers.android.account;

import rx.b.b;

/**
 * Reads the phone and captcha fields when the click arrives, not when this action is created.
 */
class VerifyCodeSender implements b<Void> {

    final SignInActivity activity;

    VerifyCodeSender(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Void aVoid) {
        this.activity.presenter.sendVerifyCode(activity.mPhone.getText().toString(), activity.mCaptchaCode.getText().toString());
    }
}
