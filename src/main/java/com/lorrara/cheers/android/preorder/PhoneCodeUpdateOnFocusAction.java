/*
 * Works like PhoneCodeUpdateOnBlurAction with the test inverted: a true flag triggers the push,
 * and both texts go to adapter.listener.
 */
package com.lorrara.cheers.android.preorder;

import rx.functions.Action1;

/**
 * Reads both inputs, but only when the verify code field gains focus.
 */
class PhoneCodeUpdateOnFocusAction implements Action1<Boolean> {
    /**
     * Its inputs and listener are read at call time, never at construction.
     */
    final PreOrderAdapter adapter;

    PhoneCodeUpdateOnFocusAction(PreOrderAdapter preOrderAdapter) {
        this.adapter = preOrderAdapter;
    }

    @Override
    public void call(Boolean hasFocus) {
        // False leaves the last phone and code pushed unchanged.
        if (hasFocus)
            adapter.listener.updatePhoneAndCode(adapter.phoneInput.getText().toString(),
                    adapter.verifyCodeInput.getText().toString());
    }
}
