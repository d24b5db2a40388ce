package com.lorrara.cheers.android.preorder;

import rx.functions.Action1;

/**
 * Pushes the current phone and code text to the view.
 */
class PhoneCodeUpdateOnToggleAction implements Action1<Boolean> {
    final PreOrderAdapter adapter;

    PhoneCodeUpdateOnToggleAction(PreOrderAdapter preOrderAdapter) {
        this.adapter = preOrderAdapter;
    }

    @Override
    public void call(Boolean checked) {
        // Only a true value triggers the push; false does nothing.
        if (checked)
            adapter.listener.updatePhoneAndCode(adapter.phoneInput.getText().toString(),
                    adapter.verifyCodeInput.getText().toString());
    }
}
