/*
 * Rx click handler that finishes the given activity on each call.
 */
package com.lorrara.cheers.android.common;

import rx.functions.Action1;

class CloseActivityAction implements Action1<Void> {

    final BaseActivity activity;

    CloseActivityAction(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Void aVoid) {
        this.activity.finish();
    }
}
