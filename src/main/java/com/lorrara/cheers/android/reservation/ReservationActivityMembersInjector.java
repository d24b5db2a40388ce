/*
 * Fills the injected fields of ReservationActivity from five Dagger providers: the reservation,
 * the observable of its rows, the presenter, the layout manager and the adapter. The constructor
 * stores the providers, injectMembers reads each one once per call, and create is the static entry
 * point that returns the interface type. The static inject methods each set one field from a
 * provider they are given, for callers that fill fields one at a time.
 */
package com.lorrara.cheers.android.reservation;

import android.support.v7.widget.LinearLayoutManager;

import com.lorrara.cheers.android.common.api.Reservation;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

import rx.Observable;

public final class ReservationActivityMembersInjector implements MembersInjector<ReservationActivity> {
  private final Provider<Reservation> reservationProvider;

  private final Provider<Observable<List<ReservationItem>>> reservationObservableProvider;

  private final Provider<ReservationPresenter> presenterProvider;

  private final Provider<LinearLayoutManager> layoutManagerProvider;

  private final Provider<ReservationAdapter> adapterProvider;

  public ReservationActivityMembersInjector(
      Provider<Reservation> reservationProvider,
      Provider<Observable<List<ReservationItem>>> reservationObservableProvider,
      Provider<ReservationPresenter> presenterProvider,
      Provider<LinearLayoutManager> layoutManagerProvider,
      Provider<ReservationAdapter> adapterProvider) {
    // Java assertions run only when enabled, so a null provider normally passes here and fails
    // only later, when get() is called on it.
    assert reservationProvider != null;
    this.reservationProvider = reservationProvider;
    assert reservationObservableProvider != null;
    this.reservationObservableProvider = reservationObservableProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert layoutManagerProvider != null;
    this.layoutManagerProvider = layoutManagerProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public void injectMembers(ReservationActivity instance) {
    // A null activity fails at once with a clear message rather than on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() may build a new object or return a shared one, depending on how that provider is
    // scoped.
    instance.reservation = reservationProvider.get();
    instance.reservationObservable = reservationObservableProvider.get();
    instance.presenter = presenterProvider.get();
    instance.layoutManager = layoutManagerProvider.get();
    instance.adapter = adapterProvider.get();
  }

  /**
   * Same as calling the constructor, but typed as MembersInjector for wiring code.
   */
  public static MembersInjector<ReservationActivity> create(
      Provider<Reservation> reservationProvider,
      Provider<Observable<List<ReservationItem>>> reservationObservableProvider,
      Provider<ReservationPresenter> presenterProvider,
      Provider<LinearLayoutManager> layoutManagerProvider,
      Provider<ReservationAdapter> adapterProvider) {
    return new ReservationActivityMembersInjector(
        reservationProvider,
        reservationObservableProvider,
        presenterProvider,
        layoutManagerProvider,
        adapterProvider);
  }

  /**
   * Sets only the reservation field and does no null check on the activity, so a null instance
   * throws on the field write.
   */
  public static void injectMReservation(
      ReservationActivity instance, Provider<Reservation> reservationProvider) {
    instance.reservation = reservationProvider.get();
  }

  public static void injectMReservationItemObservable(
      ReservationActivity instance,
      Provider<Observable<List<ReservationItem>>>
        reservationObservableProvider) {
    instance.reservationObservable = reservationObservableProvider.get();
  }

  public static void injectMPresenter(
      ReservationActivity instance, Provider<ReservationPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectMLayoutManager(
      ReservationActivity instance, Provider<LinearLayoutManager> layoutManagerProvider
  ) {
    instance.layoutManager = layoutManagerProvider.get();
  }

  public static void injectMAdapter(
      ReservationActivity instance, Provider<ReservationAdapter> adapterProvider) {
    instance.adapter = adapterProvider.get();
  }
}
