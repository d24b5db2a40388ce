/*
 * Enables the send-code button only while the entered text passes CommonUtils.isPhoneNumber. It
 * checks again on every emitted value, so the button turns off when the text stops matching.
 */
package com.lorrara.cheers.android.preorder;

import com.lorrara.base.util.CommonUtils;

import rx.functions.Action1;

class PhoneNumberEnableAction implements Action1<CharSequence> {
    final PreOrderAdapter adapter;

    PhoneNumberEnableAction(PreOrderAdapter preOrderAdapter) {
        this.adapter = preOrderAdapter;
    }

    @Override
    public void call(CharSequence charSequence) {
        boolean isPhoneNumber = CommonUtils.isPhoneNumber(charSequence);
        adapter.sendCodeButton.setEnabled(isPhoneNumber);
    }
}
