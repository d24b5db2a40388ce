/*
 * Listener for the toast's show animation whose end callback posts a ToastHideRunnable, so the
 * toast hides itself delay milliseconds after the animation finishes. A cancelled animation posts
 * nothing, which leaves the toast shown.
 */
package com.lorrara.cheers.android.common.view;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

class ToastDelayedHideListener implements ViewPropertyAnimatorListener {
    final int delay;
    final TFToast toast;

    ToastDelayedHideListener(TFToast toast, int delay) {
        this.toast = toast;
        this.delay = delay;
    }

    /**
     * The toast appears as soon as the show animation starts.
     */
    public void onAnimationStart(View view) {
        this.toast.setVisibility(View.VISIBLE);
    }

    public void onAnimationEnd(View view) {
        this.toast.postDelayed(new ToastHideRunnable(this), this.delay);
    }

    public void onAnimationCancel(View view) {
    }
}
