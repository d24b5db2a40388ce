/*
 * Handles a submit tap. A people count of zero shows an error and sends nothing; otherwise the
 * buttons lock, progress shows and the presenter is asked to create the reservation.
 */
package com.lorrara.cheers.android.reservation;

import com.lorrara.cheers.android.R;

import rx.functions.Action1;

class SubmitClickAction implements Action1<Void> {
    final ReservationActivity activity;

    SubmitClickAction(ReservationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Void avoid) {
        if (activity.reservation.getPeopleCount() == 0) {
            // showError also re-enables the buttons and clears progress.
            activity.showError(activity.getString(R.string.reservation_count_cannot_be_zero));
            return;
        }
        activity.setProgressIndicator(true);
        activity.setButtonsEnabled(false);
        activity.presenter.newReservation(activity.reservation);
    }
}
