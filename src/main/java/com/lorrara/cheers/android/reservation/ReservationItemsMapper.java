package com.lorrara.cheers.android.reservation;

import com.lorrara.cheers.android.common.api.Reservation;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

/**
 * Turns one reservation into the ordered rows: divider, display, input, an optional status row,
 * then the colored divider.
 */
class ReservationItemsMapper implements Func1<Reservation, List<ReservationItem>> {

  final ReservationModule module;

  ReservationItemsMapper(ReservationModule module) {
    this.module = module;
  }

  @Override
  public List<ReservationItem> call(Reservation reservation) {

    // The display, input and status rows all share the same reservation object.
    ReservationItem dividerItem = new ReservationItem();
    dividerItem.viewType = 1;

    ReservationItem dividerWithColorItem = new ReservationItem();
    dividerWithColorItem.viewType = 2;

    ReservationItem displayItem = new ReservationItem();
    displayItem.viewType = 3;
    displayItem.reservation = reservation;

    ReservationItem inputItem = new ReservationItem();
    inputItem.viewType = 4;
    inputItem.reservation = reservation;


    // For example, status 0 gives four rows and any other status gives five.
    List<ReservationItem> list = new ArrayList<>();
    list.add(dividerItem);
    list.add(displayItem);
    list.add(inputItem);
    // the status row is only shown when the reservation already has a status
    if (reservation.getReservationStatus() != 0) {
      ReservationItem statusItem = new ReservationItem();
      statusItem.viewType = 5;
      statusItem.reservation = reservation;
      list.add(statusItem);
    }
    list.add(dividerWithColorItem);

    return list;
  }
}
