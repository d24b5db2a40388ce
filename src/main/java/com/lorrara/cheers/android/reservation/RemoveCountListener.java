/*
 * Decrements the people count when fired: it drops focus from the count field, has the presenter
 * subtract one, and shows the returned total.
 */
package com.lorrara.cheers.android.reservation;

import android.widget.TextView;

import rx.functions.Action1;

class RemoveCountListener implements Action1<Void> {

  final ReservationAdapter adapter;

  final TextView countView;

  RemoveCountListener(ReservationAdapter adapter, TextView countView) {
    this.adapter = adapter;
    this.countView = countView;
  }

  @Override
  public void call(Void aVoid) {
    countView.clearFocus();
    int count = adapter.presenter.removeCount();
    countView.setText(String.valueOf(count));
  }
}
