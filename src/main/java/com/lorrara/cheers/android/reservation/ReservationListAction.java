/*
 * Puts each emitted item list onto the activity's RecyclerView, then adjusts the buttons to match
 * the reservation's status.
 */
package com.lorrara.cheers.android.reservation;

import android.view.View;

import com.lorrara.cheers.android.R;

import java.util.List;

import rx.functions.Action1;

class ReservationListAction implements Action1<List<ReservationItem>> {
    final ReservationActivity activity;

    ReservationListAction(ReservationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(List<ReservationItem> items) {
        activity.items = items;
        activity.adapter.setDataSource(activity.items);
        // Adapter and layout manager are set again on every emission.
        activity.mReservationView.setAdapter(activity.adapter);
        activity.mReservationView.setLayoutManager(activity.layoutManager);
        // no active reservation (empty or canceled): only offer submitting
        if (activity.reservation.getReservationStatus() == 0 || activity.reservation.getReservationStatus() == 3) {
            // Nothing here shows cancel again, so once hidden it stays hidden while the screen
            // lives.
            activity.mCancel.setVisibility(View.GONE);
            activity.mSubmit.setText(activity.getString(R.string.reservtion_submit));
        }
    }
}
