/*
 * Declares one inject operation that takes a ReservationActivity to receive its dependencies.
 */
package com.lorrara.cheers.android.reservation;

public interface ReservationComponent {

  void inject(ReservationActivity activity);
}
