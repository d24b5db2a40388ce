package com.lorrara.cheers.android.account;

import com.lorrara.base.util.CommonUtils;

import rx.functions.Func1;

/**
 * Maps to the phone's validity and, as a side effect, sets whether the send button is enabled.
 */
class PhoneInputValidator implements Func1<CharSequence, Boolean> {
    final SignInActivity activity;

    PhoneInputValidator(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public Boolean call(CharSequence charSequence) {
        // Called for phone and captcha text changes alike, so the phone is read from its field.
        boolean isValid = CommonUtils.isPhoneNumber(activity.mPhone.getText());
        if (isValid) {
            // With a captcha shown, the captcha box must also be non-empty.
            if (activity.captchaRequired) {
                activity.mSendCode.setEnabled(!CommonUtils.isEmpty(activity.mCaptchaCode.getText().toString()));
            } else {
                activity.mSendCode.setEnabled(true);
            }
        } else {
            activity.mSendCode.setEnabled(false);
        }
        return isValid;
    }

}
