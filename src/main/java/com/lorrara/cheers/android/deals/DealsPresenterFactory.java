/*
 * Creates DealsPresenterImpl instances from five providers: context, view, subscription set,
 * current city and preference store. Each get() call takes one value from every provider and
 * passes them, in that order, to a new presenter. The factory keeps no presenter of its own.
 */
package com.lorrara.cheers.android.deals;

import android.content.Context;

import com.lorrara.base.PreferenceStore;
import com.lorrara.cheers.android.common.api.City;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DealsPresenterFactory implements Factory<DealsPresenterImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<DealsView> viewProvider;

  private final Provider<rx.subscriptions.CompositeSubscription> subscriptionsProvider;

  private final Provider<City> cityProvider;

  private final Provider<PreferenceStore> storeProvider;

  public DealsPresenterFactory(
      Provider<Context> contextProvider,
      Provider<DealsView> viewProvider,
      Provider<rx.subscriptions.CompositeSubscription> subscriptionsProvider,
      Provider<City> cityProvider,
      Provider<PreferenceStore> storeProvider) {
    // These asserts catch a null provider only when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert subscriptionsProvider != null;
    this.subscriptionsProvider = subscriptionsProvider;
    assert cityProvider != null;
    this.cityProvider = cityProvider;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
  }

  @Override
  public DealsPresenterImpl get() {
    // The argument order must match the DealsPresenterImpl constructor, because context, view,
    // subscriptions, city and store are passed by position.
    return new DealsPresenterImpl(
        contextProvider.get(), viewProvider.get(), subscriptionsProvider.get(), cityProvider.get(), storeProvider.get());
  }

  /**
   * Static entry point that wraps the five providers in a new factory.
   */
  public static Factory<DealsPresenterImpl> create(
      Provider<Context> contextProvider,
      Provider<DealsView> viewProvider,
      Provider<rx.subscriptions.CompositeSubscription> subscriptionsProvider,
      Provider<City> cityProvider,
      Provider<PreferenceStore> storeProvider) {
    return new DealsPresenterFactory(contextProvider, viewProvider, subscriptionsProvider, cityProvider, storeProvider);
  }
}
