/*
 * Produces an OrdersPresenter by fetching an account session and a view from its providers and
 * passing them to OrdersModule.providePresenter. Each get call asks the module again, so each call
 * yields a new OrdersPresenterImpl. A null from the module raises an exception carrying the
 * message below instead of being returned.
 */
package com.lorrara.cheers.android.orders;

import com.lorrara.cheers.android.common.AccountSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrdersModuleProvidePresenterFactory implements Factory<OrdersPresenter> {
  private final OrdersModule module;
  private final Provider<AccountSession> sessionProvider;
  private final Provider<OrdersView> viewProvider;

  public OrdersModuleProvidePresenterFactory(
      OrdersModule module,
      Provider<AccountSession> sessionProvider,
      Provider<OrdersView> viewProvider) {
    assert module != null;
    this.module = module;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  public static Factory<OrdersPresenter> create(
      OrdersModule module,
      Provider<AccountSession> sessionProvider,
      Provider<OrdersView> viewProvider) {
    return new OrdersModuleProvidePresenterFactory(module, sessionProvider, viewProvider);
  }

  @Override
  public OrdersPresenter get() {
    return Preconditions.checkNotNull(
        module.providePresenter(sessionProvider.get(), viewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
