/*
 * Colors both buttons of the time picker dialog black as soon as the dialog appears.
 */
package com.lorrara.cheers.android.reservation;

import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;

class DialogShowListener implements DialogInterface.OnShowListener {
    final ReservationActivity activity;
    final AlertDialog dialog;

    DialogShowListener(ReservationActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface shownDialog) {
        // getButton only yields the buttons once the dialog has been shown, which is why this runs
        // in onShow rather than right after create().
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
    }
}
