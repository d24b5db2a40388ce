/*
 * Tap handler that opens the orders screen by calling gotoOrders on the account activity it was
 * built with.
 */
package com.lorrara.cheers.android.account;

import rx.functions.Action1;

class GotoOrdersAction implements Action1<Void> {
    final AccountActivity activity;

    GotoOrdersAction(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Void aVoid) {
        activity.gotoOrders();
    }
}
