/*
 * Whenever either input changes, reports the current phone and code texts together to the
 * adapter's listener. The emitted text is ignored and both fields are read again.
 */
package com.lorrara.cheers.android.preorder;

import rx.functions.Action1;

class PhoneCodeUpdateAction implements Action1<CharSequence> {
    final PreOrderAdapter adapter;

    PhoneCodeUpdateAction(PreOrderAdapter preOrderAdapter) {
        this.adapter = preOrderAdapter;
    }

    @Override
    public void call(CharSequence s) {
        adapter.listener.updatePhoneAndCode(adapter.phoneInput.getText().toString(),
                adapter.verifyCodeInput.getText().toString());
    }
}
