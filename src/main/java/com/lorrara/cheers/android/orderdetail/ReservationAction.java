/*
 * Redeem card click handler that opens the reservation screen, casting the adapter's view to
 * Activity for the launch; a view that is not an Activity throws ClassCastException.
 */
package com.lorrara.cheers.android.orderdetail;

import android.app.Activity;

import com.lorrara.cheers.android.reservation.ReservationActivity;

import rx.functions.Action1;

class ReservationAction implements Action1<Void> {
    final OrderDetailAdapter adapter;

    ReservationAction(OrderDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void call(Void aVoid) {
        ReservationActivity.startActivity((Activity) adapter.view);
    }
}
