/*
 * Combines two readiness flags into the sign-in button's enabled state, enabled only when both are
 * true; the Void result is always null.
 */
package com.lorrara.cheers.android.account;

import rx.functions.Func2;

class SignInButtonToggle implements Func2<Boolean, Boolean, Void> {

    final SignInActivity activity;

    SignInButtonToggle(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void call(Boolean phoneReady, Boolean codeReady) {
        this.activity.mSignIn.setEnabled(phoneReady && codeReady);
        return null;
    }
}
