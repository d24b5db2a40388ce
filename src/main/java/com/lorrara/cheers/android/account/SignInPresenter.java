/*
 * Sign-in actions: make a captcha nonce, request a verify code, sign in, and release work.
 */
package com.lorrara.cheers.android.account;

public interface SignInPresenter {
    String randomCaptcha();

    void sendVerifyCode(String phone, String captchaCode);

    void signIn(String phone, String verifyCode);

    void destroy();
}
