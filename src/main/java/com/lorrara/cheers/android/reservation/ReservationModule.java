/*
 * Supplies the reservation screen's dependencies: the view given at construction, the adapter as a
 * BaseDataAdapter, the presenter implementation as its interface, the reservation being edited,
 * and an observable of its rows. The reservation comes from the order: a clone of the order's
 * reservation, or a default built from the order when it has none.
 */
package com.lorrara.cheers.android.reservation;

import com.lorrara.base.BaseDataAdapter;
import com.lorrara.cheers.android.common.api.Order;
import com.lorrara.cheers.android.common.api.Reservation;

import dagger.Provides;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReservationModule {

  private ReservationView view;

  public ReservationModule(ReservationView view) {
    this.view = view;
  }

  @Provides public ReservationView provideView() {
    return view;
  }

  @Provides public BaseDataAdapter provideAdapter(ReservationAdapter adapter) {
    return adapter;
  }

  @Provides public ReservationPresenter providePresenter(ReservationPresenterImpl presenterImpl) {
    return presenterImpl;
  }

  @Provides public Reservation provideReservation(Order order) {
    // If cloning throws CloneNotSupportedException, the trace is printed and a default reservation
    // built from the order is used instead, the same as when the order has no reservation.
    Reservation reservation = null;
    if (order.getReservation() != null) {
      try {
        reservation = (Reservation) order.getReservation().clone();
      } catch (CloneNotSupportedException e) {
        e.printStackTrace();
        reservation = Reservation.generateDefaultReservation(order);
      }
    } else {
      reservation = Reservation.generateDefaultReservation(order);
    }
    return reservation;
  }

  /**
   * Builds the rows from the given reservation, the scoped one that the screen and presenter edit.
   * The mapper runs on the main thread.
   */
  @Provides public Observable<List<ReservationItem>> provideReservationItemsObservable(Reservation reservation) {
    return Observable.just(reservation)
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .map(new ReservationItemsMapper(this));
  }
}
