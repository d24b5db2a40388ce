package com.lorrara.cheers.android.common;

import rx.b.b;

/**
 * Forwards retry clicks to the activity's onRetry hook, which does nothing by default.
 */
class RetryClickAction implements b<Void> {

    final BaseActivity activity;

    RetryClickAction(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Void aVoid) {
        this.activity.onRetry();
    }
}
