/*
 * Builds a fresh DealDetailPresenterImpl on each get() from the current context and view, with no
 * caching, so two calls give two presenters, each with its own subscriptions.
 */
package com.lorrara.cheers.android.dealdetail;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PresenterImplFactory implements Factory<DealDetailPresenterImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<DealDetailView> viewProvider;

  public PresenterImplFactory(Provider<Context> contextProvider, Provider<DealDetailView> viewProvider) {
    // These checks apply only when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public DealDetailPresenterImpl get() {
    return new DealDetailPresenterImpl(contextProvider.get(), viewProvider.get());
  }

  public static Factory<DealDetailPresenterImpl> create(
      Provider<Context> contextProvider, Provider<DealDetailView> viewProvider) {
    return new PresenterImplFactory(contextProvider, viewProvider);
  }
}
