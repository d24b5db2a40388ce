/*
 * Sets the presenter, layout manager and adapter fields of an OrdersActivity from three providers
 * held since construction. injectMembers fetches one value from each provider per call, in the
 * order presenter, layout manager, adapter. The static inject methods fill a single field from
 * whatever provider is passed in. create is a static shortcut for the constructor.
 */
package com.lorrara.cheers.android.orders;

import android.support.v7.widget.LinearLayoutManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrdersActivityMembersInjector implements MembersInjector<OrdersActivity> {
  private final Provider<OrdersPresenter> presenterProvider;
  private final Provider<LinearLayoutManager> layoutManagerProvider;
  private final Provider<OrdersAdapter> adapterProvider;

  public OrdersActivityMembersInjector(
      Provider<OrdersPresenter> presenterProvider,
      Provider<LinearLayoutManager> layoutManagerProvider,
      Provider<OrdersAdapter> adapterProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // causes a NullPointerException when injection calls get on it.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert layoutManagerProvider != null;
    this.layoutManagerProvider = layoutManagerProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<OrdersActivity> create(
      Provider<OrdersPresenter> presenterProvider,
      Provider<LinearLayoutManager> layoutManagerProvider,
      Provider<OrdersAdapter> adapterProvider) {
    return new OrdersActivityMembersInjector(presenterProvider, layoutManagerProvider, adapterProvider);
  }

  public static void injectMAdapter(OrdersActivity instance, Provider<OrdersAdapter> adapterProvider) {
    instance.adapter = adapterProvider.get();
  }

  public static void injectMLayoutManager(OrdersActivity instance, Provider<LinearLayoutManager> layoutManagerProvider) {
    instance.layoutManager = layoutManagerProvider.get();
  }

  public static void injectMPresenter(OrdersActivity instance, Provider<OrdersPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  @Override
  public void injectMembers(OrdersActivity instance) {
    // A null activity is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.layoutManager = layoutManagerProvider.get();
    instance.adapter = adapterProvider.get();
  }
}
