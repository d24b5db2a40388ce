/*
 * Supplies the row observable: each get() asks its reservation provider for a reservation and
 * hands it to the module, which wraps it in an observable that maps it to rows; a null result is
 * rejected.
 */
package com.lorrara.cheers.android.reservation;

import com.lorrara.cheers.android.common.api.Reservation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import rx.Observable;

/**
 * Each get() builds a new observable from the reservation read at that moment. Rows are made only
 * when it is subscribed.
 */
public final class ReservationModule_ProvideReservationItemsObservableFactory
    implements
      Factory<Observable<List<ReservationItem>>> {
  private final ReservationModule module;

  /**
   * If this provider is scoped, the rows show the same object the presenter edits; otherwise each
   * get() may see a different reservation.
   */
  private final Provider<Reservation> reservationProvider;

  public ReservationModule_ProvideReservationItemsObservableFactory(
      ReservationModule module, Provider<Reservation> reservationProvider) {
    assert module != null;
    this.module = module;
    assert reservationProvider != null;
    this.reservationProvider = reservationProvider;
  }

  @Override
  public Observable<List<ReservationItem>> get() {
    return Preconditions.checkNotNull(
        module.provideReservationItemsObservable(reservationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor for wiring code.
   */
  public static Factory<Observable<List<ReservationItem>>> create(
      ReservationModule module, Provider<Reservation> reservationProvider) {
    return new ReservationModule_ProvideReservationItemsObservableFactory(module, reservationProvider);
  }
}
