/*
 * Opens the activity's region dialog when clicked, and does nothing while that dialog has not yet
 * been created.
 */
package com.lorrara.cheers.android.deals;

import android.view.View;

class FilterDialogClickListener implements View.OnClickListener {
    final DealsActivity activity;

    FilterDialogClickListener(DealsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.regionDialog != null) {
            activity.regionDialog.show();
        }
    }
}
