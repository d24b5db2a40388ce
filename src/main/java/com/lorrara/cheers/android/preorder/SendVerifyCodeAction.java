/*
 * Requests a verification code for the entered phone number through the presenter, then calls
 * sendCode() on the adapter's send-code button.
 */
package com.lorrara.cheers.android.preorder;

import rx.functions.Action1;

class SendVerifyCodeAction implements Action1<Void> {
    final PreOrderAdapter adapter;

    SendVerifyCodeAction(PreOrderAdapter preOrderAdapter) {
        this.adapter = preOrderAdapter;
    }

    @Override
    public void call(Void aVoid) {
        adapter.presenter.sendVerifyCode(adapter.phoneInput.getText().toString());
        adapter.sendCodeButton.sendCode();
    }
}
