/*
 * Builds a new OrdersAdapter on each get call. It fetches a context, a view and a presenter from
 * its providers, passes them to the constructor, and then runs the members injector on the new
 * instance before returning it. Nothing is cached here, so two calls yield two adapters, each
 * holding whatever presenter its provider returned at that moment. create is a static shortcut for
 * the constructor.
 */
package com.lorrara.cheers.android.orders;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrdersAdapterFactory implements Factory<OrdersAdapter> {
  private final MembersInjector<OrdersAdapter> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<OrdersView> viewProvider;
  private final Provider<OrdersPresenter> presenterProvider;

  public OrdersAdapterFactory(
      MembersInjector<OrdersAdapter> membersInjector,
      Provider<Context> contextProvider,
      Provider<OrdersView> viewProvider,
      Provider<OrdersPresenter> presenterProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static Factory<OrdersAdapter> create(
      MembersInjector<OrdersAdapter> membersInjector,
      Provider<Context> contextProvider,
      Provider<OrdersView> viewProvider,
      Provider<OrdersPresenter> presenterProvider) {
    return new OrdersAdapterFactory(membersInjector, contextProvider, viewProvider, presenterProvider);
  }

  @Override
  public OrdersAdapter get() {
    return MembersInjectors.injectMembers(membersInjector, new OrdersAdapter(
        contextProvider.get(), 
        viewProvider.get(), 
        presenterProvider.get()));
  }
}
