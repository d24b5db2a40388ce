/*
 * Returns the view held by the given OrdersModule on each get call, and throws if the module
 * returns null. Every call returns the same view object as long as the module's field is
 * unchanged.
 */
package com.lorrara.cheers.android.orders;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrdersModuleProvideViewFactory implements Factory<OrdersView> {
  private final OrdersModule module;

  public OrdersModuleProvideViewFactory(OrdersModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<OrdersView> create(OrdersModule module) {
    return new OrdersModuleProvideViewFactory(module);
  }

  @Override
  public OrdersView get() {
    return Preconditions.checkNotNull(
        module.provideOrdersView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
