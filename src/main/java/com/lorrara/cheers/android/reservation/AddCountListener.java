/*
 * Increments the people count when fired: it drops focus from the count field, has the presenter
 * add one to the reservation, then shows the returned total in that field.
 */
package com.lorrara.cheers.android.reservation;

import android.widget.TextView;

import rx.functions.Action1;

class AddCountListener implements Action1<Void> {

  final ReservationAdapter adapter;

  final TextView countView;

  AddCountListener(ReservationAdapter adapter, TextView countView) {
    this.adapter = adapter;
    this.countView = countView;
  }

  @Override
  public void call(Void aVoid) {
    countView.clearFocus();
    int peopleCount = adapter.presenter.addCount();
    countView.setText(String.valueOf(peopleCount));
  }
}
