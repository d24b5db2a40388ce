/*
 * Builds a ReservationAdapter on each get() call. It constructs the adapter from a fresh read of
 * the context, view and presenter providers. It then passes the adapter through the members
 * injector, so any injected fields are filled after construction. create wraps the constructor for
 * callers that hold the four providers.
 */
package com.lorrara.cheers.android.reservation;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ReservationAdapter_Factory implements Factory<ReservationAdapter> {
  private final MembersInjector<ReservationAdapter> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<ReservationView> viewProvider;

  private final Provider<ReservationPresenter> presenterProvider;

  public ReservationAdapter_Factory(
      MembersInjector<ReservationAdapter> membersInjector,
      Provider<Context> contextProvider,
      Provider<ReservationView> viewProvider,
      Provider<ReservationPresenter> presenterProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ReservationAdapter get() {
    // Constructor arguments are read in the order context, view, presenter; the injector runs
    // second, so the adapter's constructor runs before any injected fields are set.
    return MembersInjectors.injectMembers(
        membersInjector,
        new ReservationAdapter(contextProvider.get(), viewProvider.get(), presenterProvider.get()));
  }

  public static Factory<ReservationAdapter> create(
      MembersInjector<ReservationAdapter> membersInjector,
      Provider<Context> contextProvider,
      Provider<ReservationView> viewProvider,
      Provider<ReservationPresenter> presenterProvider) {
    return new ReservationAdapter_Factory(
        membersInjector, contextProvider, viewProvider, presenterProvider);
  }
}
