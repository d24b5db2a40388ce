/*
 * On each click, asks the adapter's view to open the time picker dialog; it does not change the
 * reservation itself.
 */
package com.lorrara.cheers.android.reservation;

import rx.functions.Action1;

class TimePickerClickListener implements Action1<Void> {

  final ReservationAdapter adapter;

  TimePickerClickListener(ReservationAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void call(Void aVoid) {
    adapter.view.showTimePickerDialog();
  }
}
