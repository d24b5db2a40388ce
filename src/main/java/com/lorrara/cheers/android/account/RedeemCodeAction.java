/*
 * Tap handler that opens the redeem code list only when the activity's profile holds more than one
 * code.
 */
package com.lorrara.cheers.android.account;

import rx.functions.Action1;

class RedeemCodeAction implements Action1<Void> {
    final AccountActivity activity;

    RedeemCodeAction(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Void aVoid) {
        // A null list, or a list with zero or one entries, does nothing; with two or more, the
        // list is passed to RedeemCodeActivity.
        if(activity.profile.getRedeemCodeList() != null && activity.profile.getRedeemCodeList().size() > 1){
            RedeemCodeActivity.startActivity(activity,activity.profile.getRedeemCodeList());
        }
    }
}
