/*
 * On each event, asks the sign-in presenter for a captcha id and points the activity's captcha
 * image at the server's captcha URL built from that id.
 */
package com.lorrara.cheers.android.account;

import android.net.Uri;

import com.lorrara.cheers.android.common.api.TruffleApi;

import rx.functions.Action1;

class CaptchaLoader implements Action1<Void> {

    final SignInActivity activity;

    CaptchaLoader(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Void aVoid) {
        String captchaId = this.activity.presenter.randomCaptcha();
        this.activity.mCaptchaView.setImageURI(Uri.parse(TruffleApi.getEndpoint() + "/apiaccount/captcha?captchaId=" + captchaId));
    }
}
