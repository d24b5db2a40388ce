package com.lorrara.cheers.android.preorder;

import rx.functions.Action1;

/**
 * Reads both inputs, but only when the value is true.
 */
class PhoneCodeUpdateOnCheckAction implements Action1<Boolean> {
    final PreOrderAdapter adapter;

    PhoneCodeUpdateOnCheckAction(PreOrderAdapter preOrderAdapter) {
        this.adapter = preOrderAdapter;
    }

    @Override
    public void call(Boolean aBoolean) {
        // False leaves the last phone and code pushed unchanged.
        if (aBoolean)
            adapter.listener.updatePhoneAndCode(adapter.phoneInput.getText().toString(),
                    adapter.verifyCodeInput.getText().toString());
    }
}
