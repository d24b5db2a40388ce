/*
 * Callbacks the sign-in presenter's subscribers use to report a sent code, errors, login and a
 * needed captcha.
 */
package com.lorrara.cheers.android.account;

import com.lorrara.cheers.android.common.StateView;

public interface SignInView extends StateView {
    void codeSent();

    void displayError(String msg);

    void login();

    void displayCaptcha(String captchaId);
}
