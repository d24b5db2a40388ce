/*
 * Runnable posted by ToastDelayedHideListener that calls hide on that listener's toast once the
 * delay has passed.
 */
package com.lorrara.cheers.android.common.view;

class ToastHideRunnable implements Runnable {
    final ToastDelayedHideListener listener;

    ToastHideRunnable(ToastDelayedHideListener listener) {
        this.listener = listener;
    }

    public void run() {
        this.listener.toast.hide();
    }
}
