/*
 * Callbacks the screen exposes: reservation success notices, opening the time picker, and showing
 * error text.
 */
package com.lorrara.cheers.android.reservation;

import com.lorrara.cheers.android.common.StateView;

public interface ReservationView extends StateView {

  void newReservationSuccess();

  void cancelReservationSuccess();

  void showTimePickerDialog();

  void showError(String error);
}
