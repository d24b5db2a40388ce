/*
 * Supplies the Reservation: each get() reads an order from its provider, lets the module clone or
 * default that order's reservation, and throws if the result is null.
 */
package com.lorrara.cheers.android.reservation;

import com.lorrara.cheers.android.common.api.Order;
import com.lorrara.cheers.android.common.api.Reservation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReservationModule_ProvideReservationFactory implements Factory<Reservation> {
  private final ReservationModule module;

  private final Provider<Order> orderProvider;

  public ReservationModule_ProvideReservationFactory(
      ReservationModule module, Provider<Order> orderProvider) {
    assert module != null;
    this.module = module;
    assert orderProvider != null;
    this.orderProvider = orderProvider;
  }

  @Override
  public Reservation get() {
    // In the module's code every branch assigns either the clone or the generated default, so null
    // can only come from one of those two calls.
    return Preconditions.checkNotNull(
        module.provideReservation(orderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Reservation> create(ReservationModule module, Provider<Order> orderProvider) {
    return new ReservationModule_ProvideReservationFactory(module, orderProvider);
  }
}
