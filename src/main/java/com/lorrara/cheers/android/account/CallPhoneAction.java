package com.lorrara.cheers.android.account;

import com.lorrara.cheers.android.R;

import rx.functions.Action1;

/**
 * Tap handler that dials the contact number from string resources via callPhone.
 */
class CallPhoneAction implements Action1<Void> {
    final AccountActivity activity;

    CallPhoneAction(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Void aVoid) {
        activity.callPhone(activity.getString(R.string.contact_phone));
    }
}
