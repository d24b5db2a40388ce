/*
 * Rx click handler that passes each click to the activity's onRetry hook, empty by default.
 */
package com.lorrara.cheers.android.common;

import rx.functions.Action1;

class RetryClickAction implements Action1<Void> {

    final BaseActivity activity;

    RetryClickAction(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Void aVoid) {
        this.activity.onRetry();
    }
}
