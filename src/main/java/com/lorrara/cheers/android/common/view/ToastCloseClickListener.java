/*
 * Click listener that calls hide on the TFToast it holds, whichever view is clicked.
 */
package com.lorrara.cheers.android.common.view;

import android.view.View;

class ToastCloseClickListener implements View.OnClickListener {
    final TFToast toast;

    ToastCloseClickListener(TFToast toast) {
        this.toast = toast;
    }

    public void onClick(View v) {
        this.toast.hide();
    }
}
