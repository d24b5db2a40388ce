/*
 * Tap handler that calls logout on the activity's session manager and, once that returns, sends
 * the activity to the login screen.
 */
package com.lorrara.cheers.android.account;

import rx.functions.Action1;

class LogoutAction implements Action1<Void> {
    final AccountActivity activity;

    LogoutAction(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Void aVoid) {
        activity.userManager.logout();
        activity.gotoLogin();
    }

}
