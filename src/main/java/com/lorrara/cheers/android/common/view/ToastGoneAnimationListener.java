package com.lorrara.cheers.android.common.view;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

class ToastGoneAnimationListener implements ViewPropertyAnimatorListener {
    final TFToast toast;

    ToastGoneAnimationListener(TFToast toast) {
        this.toast = toast;
    }

    public void onAnimationStart(View view) {
    }

    /**
     * GONE is set only on a normal end, so a cancelled animation leaves visibility unchanged.
     */
    public void onAnimationEnd(View view) {
        this.toast.setVisibility(View.GONE);
    }

    public void onAnimationCancel(View view) {
    }
}
