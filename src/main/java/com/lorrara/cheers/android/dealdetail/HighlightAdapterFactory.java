/*
 * Creates a new HighlightAdapter on every get() from the current context and deal, then runs the
 * members injector on it before returning it.
 */
package com.lorrara.cheers.android.dealdetail;

import android.content.Context;

import com.lorrara.cheers.android.common.api.Deal;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class HighlightAdapterFactory implements Factory<HighlightAdapter> {
  private final MembersInjector<HighlightAdapter> adapterInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Deal> dealProvider;

  public HighlightAdapterFactory(
      MembersInjector<HighlightAdapter> adapterInjector,
      Provider<Context> contextProvider,
      Provider<Deal> dealProvider) {
    // Assertions guard the providers only when they are enabled.
    assert adapterInjector != null;
    this.adapterInjector = adapterInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert dealProvider != null;
    this.dealProvider = dealProvider;
  }

  @Override
  public HighlightAdapter get() {
    // The constructor runs first, so the adapter's name and highlight list come from the deal
    // before any injected members are set.
    return MembersInjectors.injectMembers(
        adapterInjector,
        new HighlightAdapter(contextProvider.get(), dealProvider.get()));
  }

  public static Factory<HighlightAdapter> create(
      MembersInjector<HighlightAdapter> adapterInjector,
      Provider<Context> contextProvider,
      Provider<Deal> dealProvider) {
    return new HighlightAdapterFactory(adapterInjector, contextProvider, dealProvider);
  }
}
