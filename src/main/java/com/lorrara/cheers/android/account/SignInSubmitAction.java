/*
 * On each event, submits the current phone and code text to the presenter, then disables the
 * sign-in button; nothing here enables it again.
 */
package com.lorrara.cheers.android.account;

import rx.functions.Action1;

class SignInSubmitAction implements Action1<Void> {

    final SignInActivity activity;

    SignInSubmitAction(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Void aVoid) {
        this.activity.presenter.signIn(activity.mPhone.getText().toString(), activity.mCode.getText().toString());
        this.activity.mSignIn.setEnabled(false);
    }
}
