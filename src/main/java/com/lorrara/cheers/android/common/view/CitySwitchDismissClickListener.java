/*
 * Click listener that dismisses the city switch dialog it holds, whichever view it is attached to.
 */
package com.lorrara.cheers.android.common.view;

import android.view.View;

class CitySwitchDismissClickListener implements View.OnClickListener {
    final CitySwitchDialog dialog;

    CitySwitchDismissClickListener(CitySwitchDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
