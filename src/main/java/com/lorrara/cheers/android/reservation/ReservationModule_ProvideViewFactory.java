/*
 * Hands out the ReservationView the module was built with; get() creates nothing and throws a
 * NullPointerException if the module was constructed with a null view.
 */
package com.lorrara.cheers.android.reservation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReservationModule_ProvideViewFactory implements Factory<ReservationView> {
  private final ReservationModule module;

  public ReservationModule_ProvideViewFactory(ReservationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ReservationView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReservationView> create(ReservationModule module) {
    return new ReservationModule_ProvideViewFactory(module);
  }
}
