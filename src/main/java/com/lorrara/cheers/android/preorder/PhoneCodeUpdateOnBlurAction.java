/*
 * Takes focus flags as an Action1, reads phoneInput and verifyCodeInput from the adapter at call
 * time, and reports both through adapter.listener.
 */
package com.lorrara.cheers.android.preorder;

import rx.functions.Action1;

/**
 * Pushes the current phone and code text to the view when the phone field loses focus, so an
 * edited phone is passed on.
 */
class PhoneCodeUpdateOnBlurAction implements Action1<Boolean> {
    /**
     * Read on every call, so the texts sent are always the current ones.
     */
    final PreOrderAdapter adapter;

    PhoneCodeUpdateOnBlurAction(PreOrderAdapter preOrderAdapter) {
        this.adapter = preOrderAdapter;
    }

    @Override
    public void call(Boolean hasFocus) {
        // Only losing focus (false) triggers the push; gaining focus does nothing.
        if (!hasFocus)
            adapter.listener.updatePhoneAndCode(adapter.phoneInput.getText().toString(),
                    adapter.verifyCodeInput.getText().toString());
    }
}
