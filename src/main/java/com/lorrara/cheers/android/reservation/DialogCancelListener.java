/*
 * Click listener for the time picker's negative button; its handler changes no state, so any
 * earlier selection stays.
 */
package com.lorrara.cheers.android.reservation;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final ReservationActivity activity;

    DialogCancelListener(ReservationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
