/*
 * One list row: a view type and, for content rows, its reservation.
 */
package com.lorrara.cheers.android.reservation;

import com.lorrara.cheers.android.common.api.Reservation;

public class ReservationItem {

  public int viewType;

  Reservation reservation;
}
