/*
 * Fills the injectable fields of a PreOrderActivity from five providers: presenter, layout
 * manager, adapter, deal and account session. injectMembers sets all five in one pass. Each static
 * inject method sets just one field from the provider it is given and skips the null check. create
 * is a plain shortcut for the constructor.
 */
package com.lorrara.cheers.android.preorder;

import android.support.v7.widget.LinearLayoutManager;

import com.lorrara.cheers.android.common.AccountSession;
import com.lorrara.cheers.android.common.api.Deal;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PreOrderActivityMembersInjector implements MembersInjector<PreOrderActivity> {
  private final Provider<PreOrderPresenter> presenterProvider;

  private final Provider<LinearLayoutManager> layoutManagerProvider;

  private final Provider<PreOrderAdapter> adapterProvider;

  private final Provider<Deal> dealProvider;

  private final Provider<AccountSession> accountInfoProvider;

  public PreOrderActivityMembersInjector(
      Provider<PreOrderPresenter> presenterProvider,
      Provider<LinearLayoutManager> layoutManagerProvider,
      Provider<PreOrderAdapter> adapterProvider,
      Provider<Deal> dealProvider,
      Provider<AccountSession> accountInfoProvider) {
    // These assert checks run only when Java assertions are enabled; otherwise a null provider is
    // accepted here and fails later at its first get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert layoutManagerProvider != null;
    this.layoutManagerProvider = layoutManagerProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert dealProvider != null;
    this.dealProvider = dealProvider;
    assert accountInfoProvider != null;
    this.accountInfoProvider = accountInfoProvider;
  }

  @Override
  public void injectMembers(PreOrderActivity instance) {
    // A null activity is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get() is called once per injection; whether it returns a shared object or a
    // new one depends on that provider.
    instance.presenter = presenterProvider.get();
    instance.layoutManager = layoutManagerProvider.get();
    instance.adapter = adapterProvider.get();
    instance.deal = dealProvider.get();
    instance.userManager = accountInfoProvider.get();
  }

  /**
   * Sets a single field on its own. Unlike injectMembers it does not check instance for null, so a
   * null instance throws on the field write.
   */
  public static void injectMPresenter(
      PreOrderActivity instance, Provider<PreOrderPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectMLayoutManager(
      PreOrderActivity instance, Provider<LinearLayoutManager> layoutManagerProvider) {
    instance.layoutManager = layoutManagerProvider.get();
  }

  public static void injectMAdapter(PreOrderActivity instance, Provider<PreOrderAdapter> adapterProvider) {
    instance.adapter = adapterProvider.get();
  }

  public static void injectMDetail(PreOrderActivity instance, Provider<Deal> detailProvider) {
    instance.deal = detailProvider.get();
  }

  public static void injectMAccountInfo(
      PreOrderActivity instance, Provider<AccountSession> accountInfoProvider) {
    instance.userManager = accountInfoProvider.get();
  }

  public static MembersInjector<PreOrderActivity> create(
      Provider<PreOrderPresenter> presenterProvider,
      Provider<LinearLayoutManager> layoutManagerProvider,
      Provider<PreOrderAdapter> adapterProvider,
      Provider<Deal> dealProvider,
      Provider<AccountSession> accountInfoProvider) {
    return new PreOrderActivityMembersInjector(
        presenterProvider, layoutManagerProvider, adapterProvider, dealProvider, accountInfoProvider);
  }
}
