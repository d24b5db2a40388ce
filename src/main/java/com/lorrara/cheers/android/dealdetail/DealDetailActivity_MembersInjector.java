/*
 * Fills a DealDetailActivity's presenter, deal, adapter and layoutManager fields from four
 * providers. injectMembers pulls one value from each provider in that order, so the presenter
 * exists before the adapter is fetched. The static inject methods set a single field each, for
 * callers that inject field by field. create is the factory entry point and simply wraps the
 * constructor.
 */
package com.lorrara.cheers.android.dealdetail;

import android.support.v7.widget.LinearLayoutManager;

import com.lorrara.cheers.android.common.api.Deal;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DealDetailActivity_MembersInjector
    implements MembersInjector<DealDetailActivity> {
  private final Provider<DealDetailPresenter> presenterProvider;

  private final Provider<Deal> dealProvider;

  private final Provider<DealDetailAdapter> adapterProvider;

  private final Provider<LinearLayoutManager> layoutManagerProvider;

  public DealDetailActivity_MembersInjector(
      Provider<DealDetailPresenter> presenterProvider,
      Provider<Deal> dealProvider,
      Provider<DealDetailAdapter> adapterProvider,
      Provider<LinearLayoutManager> layoutManagerProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later with a NullPointerException at get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert dealProvider != null;
    this.dealProvider = dealProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert layoutManagerProvider != null;
    this.layoutManagerProvider = layoutManagerProvider;
  }

  @Override
  public void injectMembers(DealDetailActivity instance) {
    // Rejects a null target before any provider is called, so no value is created for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.deal = dealProvider.get();
    instance.adapter = adapterProvider.get();
    instance.layoutManager = layoutManagerProvider.get();
  }

  public static MembersInjector<DealDetailActivity> create(
      Provider<DealDetailPresenter> presenterProvider,
      Provider<Deal> dealProvider,
      Provider<DealDetailAdapter> adapterProvider,
      Provider<LinearLayoutManager> layoutManagerProvider) {
    return new DealDetailActivity_MembersInjector(
        presenterProvider, dealProvider, adapterProvider, layoutManagerProvider);
  }

  /**
   * Each static helper calls get() on its provider every time, so repeated calls may yield new
   * objects when the provider is unscoped.
   */
  public static void injectMPresenter(
      DealDetailActivity instance, Provider<DealDetailPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectMDetail(
      DealDetailActivity instance, Provider<Deal> dealProvider) {
    instance.deal = dealProvider.get();
  }

  public static void injectMAdapter(
      DealDetailActivity instance, Provider<DealDetailAdapter> adapterProvider) {
    instance.adapter = adapterProvider.get();
  }

  public static void injectMLayoutManager(
      DealDetailActivity instance, Provider<LinearLayoutManager> layoutManagerProvider) {
    instance.layoutManager = layoutManagerProvider.get();
  }
}
