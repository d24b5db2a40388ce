package com.lorrara.cheers.android.common;

import rx.b.b;

/**
 * Finishes the activity it was created with.
 */
class CloseActivityAction implements b<Void> {

    final BaseActivity activity;

    CloseActivityAction(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Void aVoid) {
        this.activity.finish();
    }
}
