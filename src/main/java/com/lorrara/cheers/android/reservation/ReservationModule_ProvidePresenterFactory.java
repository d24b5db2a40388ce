/*
 * Dagger factory for the presenter. Each get() takes an implementation from its provider and
 * passes it through the module's providePresenter, which returns it unchanged as the interface
 * type. A null result is rejected with a NullPointerException that carries the given message.
 */
package com.lorrara.cheers.android.reservation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReservationModule_ProvidePresenterFactory implements Factory<ReservationPresenter> {
  private final ReservationModule module;

  private final Provider<ReservationPresenterImpl> implProvider;

  public ReservationModule_ProvidePresenterFactory(
      ReservationModule module, Provider<ReservationPresenterImpl> implProvider) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public ReservationPresenter get() {
    return Preconditions.checkNotNull(
        module.providePresenter(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor for wiring code.
   */
  public static Factory<ReservationPresenter>
      create(ReservationModule module, Provider<ReservationPresenterImpl> implProvider) {
    return new ReservationModule_ProvidePresenterFactory(module, implProvider);
  }
}
