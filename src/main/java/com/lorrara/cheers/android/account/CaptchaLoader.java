package com.lorrara.cheers.android.account;

import android.net.Uri;

import rx.b.b;

/**
 * Each call asks the presenter for a new captcha id and points the image at it, so the image
 * refreshes every time.
 */
class CaptchaLoader implements b<Void> {

    final SignInActivity activity;

    CaptchaLoader(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Void aVoid) {
        String captchaId = this.activity.presenter.randomCaptcha();
        // The id is appended as is, as the only query parameter.
        this.activity.mCaptchaView.setImageURI(Uri.parse("https://captcha.example/apiaccount/captcha?captchaId=" + captchaId));
    }
}
