/*
 * Dagger factory for ReservationPresenterImpl. It holds one provider per constructor argument, and
 * each get() pulls a value from every provider and builds a new presenter, so nothing is cached
 * here. create is a static shortcut for the constructor.
 */
package com.lorrara.cheers.android.reservation;

import android.content.Context;

import com.lorrara.cheers.android.common.AccountSession;
import com.lorrara.cheers.android.common.api.Order;
import com.lorrara.cheers.android.common.api.Reservation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReservationPresenterFactory implements Factory<ReservationPresenterImpl> {
  private final Provider<Context> contextProvider;
  private final Provider<ReservationView> viewProvider;
  private final Provider<AccountSession> sessionProvider;
  private final Provider<Reservation> reservationProvider;
  private final Provider<Order> orderProvider;

  public ReservationPresenterFactory(
      Provider<Context> contextProvider,
      Provider<ReservationView> viewProvider,
      Provider<AccountSession> sessionProvider,
      Provider<Reservation> reservationProvider,
      Provider<Order> orderProvider) 
  {
    // These null checks only run when Java assertions are enabled; otherwise a null provider
    // surfaces on the first get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert reservationProvider != null;
    this.reservationProvider = reservationProvider;
    assert orderProvider != null;
    this.orderProvider = orderProvider;
  }

  @Override public ReservationPresenterImpl get() {
    // Argument order must match the ReservationPresenterImpl constructor: context, view, session,
    // reservation, then order.
    return new ReservationPresenterImpl(
        contextProvider.get(),
        viewProvider.get(),
        sessionProvider.get(),
        reservationProvider.get(),
        orderProvider.get());
  }

  public static Factory<ReservationPresenterImpl> create(
      Provider<Context> contextProvider,
      Provider<ReservationView> viewProvider,
      Provider<AccountSession> sessionProvider,
      Provider<Reservation> reservationProvider,
      Provider<Order> orderProvider) {
    return new ReservationPresenterFactory(
        contextProvider, viewProvider, sessionProvider, reservationProvider, orderProvider);
  }
}
