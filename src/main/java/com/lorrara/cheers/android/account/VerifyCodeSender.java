/*
 * On each event, asks the presenter to send a verification code, passing the typed phone number
 * and captcha text.
 */
package com.lorrara.cheers.android.account;

import rx.functions.Action1;

class VerifyCodeSender implements Action1<Void> {

    final SignInActivity activity;

    VerifyCodeSender(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Void aVoid) {
        this.activity.presenter.sendVerifyCode(activity.mPhone.getText().toString(), activity.mCaptchaCode.getText().toString());
    }
}
