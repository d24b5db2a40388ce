/*
 * Fills a HighlightActivity's layoutManager, adapter and deal from three providers, in that order,
 * inside injectMembers; the static helpers set one field each. create wraps the constructor for
 * the component that uses it.
 */
package com.lorrara.cheers.android.dealdetail;

import android.support.v7.widget.LinearLayoutManager;

import com.lorrara.cheers.android.common.api.Deal;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class HighlightActivity_MembersInjector implements MembersInjector<HighlightActivity> {
  private final Provider<LinearLayoutManager> layoutManagerProvider;

  private final Provider<HighlightAdapter> adapterProvider;

  private final Provider<Deal> dealProvider;

  public HighlightActivity_MembersInjector(
      Provider<LinearLayoutManager> layoutManagerProvider,
      Provider<HighlightAdapter> adapterProvider,
      Provider<Deal> dealProvider) {
    // Assertions run only when enabled, so a null provider can be stored here and fail later at
    // get().
    assert layoutManagerProvider != null;
    this.layoutManagerProvider = layoutManagerProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert dealProvider != null;
    this.dealProvider = dealProvider;
  }

  @Override
  public void injectMembers(HighlightActivity instance) {
    // A null target throws before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() may build a new object; HighlightAdapterFactory, for one, makes a fresh adapter
    // on every call.
    instance.layoutManager = layoutManagerProvider.get();
    instance.adapter = adapterProvider.get();
    instance.deal = dealProvider.get();
  }

  public static MembersInjector<HighlightActivity> create(
      Provider<LinearLayoutManager> layoutManagerProvider,
      Provider<HighlightAdapter> adapterProvider,
      Provider<Deal> dealProvider) {
    return new HighlightActivity_MembersInjector(layoutManagerProvider, adapterProvider, dealProvider);
  }

  public static void injectMLayoutManager(HighlightActivity instance,
      Provider<LinearLayoutManager> layoutManagerProvider) {
    instance.layoutManager = layoutManagerProvider.get();
  }

  public static void injectMAdapter(HighlightActivity instance,
      Provider<HighlightAdapter> adapterProvider) {
    instance.adapter = adapterProvider.get();
  }

  public static void injectMDetail(HighlightActivity instance, Provider<Deal> dealProvider) {
    instance.deal = dealProvider.get();
  }
}
