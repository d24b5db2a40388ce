/*
 * Fills the injectable fields of a DealsActivity from five providers. injectMembers takes one
 * value from each provider per call, except the account session, which is wrapped so that it is
 * fetched lazily. Each static inject method sets a single field the same way, for callers that
 * inject one field at a time.
 */
package com.lorrara.cheers.android.deals;

import android.support.v7.widget.LinearLayoutManager;

import com.lorrara.cheers.android.common.AccountSession;
import com.lorrara.cheers.android.common.api.City;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class DealsActivityMembersInjector implements MembersInjector<DealsActivity> {
  private final Provider<DealsPresenter> presenterProvider;

  private final Provider<LinearLayoutManager> layoutManagerProvider;

  private final Provider<DealsAdapter> adapterProvider;

  private final Provider<AccountSession> accountInfoProvider;

  private final Provider<City> cityProvider;

  public DealsActivityMembersInjector(
      Provider<DealsPresenter> presenterProvider,
      Provider<LinearLayoutManager> layoutManagerProvider,
      Provider<DealsAdapter> adapterProvider,
      Provider<AccountSession> accountInfoProvider,
      Provider<City> cityProvider) {
    // These asserts run only when Java assertions are enabled. Otherwise a null provider is stored
    // and fails later, when get() is called on it.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert layoutManagerProvider != null;
    this.layoutManagerProvider = layoutManagerProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert accountInfoProvider != null;
    this.accountInfoProvider = accountInfoProvider;
    assert cityProvider != null;
    this.cityProvider = cityProvider;
  }

  @Override
  public void injectMembers(DealsActivity instance) {
    // A null target is rejected before any provider is touched, so no provider's get() runs for a
    // failed call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.layoutManager = layoutManagerProvider.get();
    instance.dealsAdapter = adapterProvider.get();
    // DoubleCheckLazy puts off the provider call until the first get() on the activity's field.
    // Later calls return that same session, and locking ensures that concurrent first calls still
    // produce one instance.
    instance.userSession = DoubleCheckLazy.create(accountInfoProvider);
    instance.currentCity = cityProvider.get();
  }

  public static MembersInjector<DealsActivity> create(
      Provider<DealsPresenter> presenterProvider,
      Provider<LinearLayoutManager> layoutManagerProvider,
      Provider<DealsAdapter> adapterProvider,
      Provider<AccountSession> accountInfoProvider,
      Provider<City> cityProvider) {
    // Returns a new injector on each call; it holds no state beyond the providers.
    return new DealsActivityMembersInjector(presenterProvider, layoutManagerProvider, adapterProvider, accountInfoProvider, cityProvider);
  }

  public static void injectMPresenter(DealsActivity instance, Provider<DealsPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectMLayoutManager(DealsActivity instance, Provider<LinearLayoutManager> layoutManagerProvider) {
    instance.layoutManager = layoutManagerProvider.get();
  }

  public static void injectMAdapter(DealsActivity instance, Provider<DealsAdapter> adapterProvider) {
    instance.dealsAdapter = adapterProvider.get();
  }

  public static void injectMAccountInfo(DealsActivity instance, Provider<AccountSession> accountInfoProvider) {
    instance.userSession = DoubleCheckLazy.create(accountInfoProvider);
  }

  public static void injectMCity(DealsActivity instance, Provider<City> cityProvider) {
    instance.currentCity = cityProvider.get();
  }
}
