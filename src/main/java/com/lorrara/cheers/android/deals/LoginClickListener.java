/*
 * On click, opens sign-in with the "DealsActivity" tag when the account session is not logged in,
 * and opens the account screen otherwise. The session comes from the lazy field, so a click may be
 * what first creates it.
 */
package com.lorrara.cheers.android.deals;

import android.view.View;

import com.lorrara.cheers.android.account.AccountActivity;
import com.lorrara.cheers.android.account.SignInActivity;

class LoginClickListener implements View.OnClickListener {
    final DealsActivity activity;

    LoginClickListener(DealsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.userSession.get().isLogin()) {
            SignInActivity.startActivity(activity, "DealsActivity");
        } else {
            AccountActivity.startActivity(activity);
        }
    }
}
