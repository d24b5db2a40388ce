/*
 * Reacts to a cancel tap by showing progress and disabling both buttons, then asks the presenter
 * to cancel the activity's current reservation, with no check first.
 */
package com.lorrara.cheers.android.reservation;

import rx.functions.Action1;

class CancelClickAction implements Action1<Void> {
    final ReservationActivity activity;

    CancelClickAction(ReservationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Void avoid) {
        activity.setProgressIndicator(true);
        activity.setButtonsEnabled(false);
        activity.presenter.cancelReservation(activity.reservation);
    }
}
