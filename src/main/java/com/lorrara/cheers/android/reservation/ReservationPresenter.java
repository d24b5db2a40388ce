/*
 * Operations the screen calls on its presenter: change the people count, send or cancel a
 * reservation, and release resources.
 */
package com.lorrara.cheers.android.reservation;

import com.lorrara.cheers.android.common.api.Reservation;

public interface ReservationPresenter {

  int addCount();

  int removeCount();

  void updateCount(int count);

  void newReservation(Reservation reservation);

  void cancelReservation(Reservation reservation);

  void destroy();
}
