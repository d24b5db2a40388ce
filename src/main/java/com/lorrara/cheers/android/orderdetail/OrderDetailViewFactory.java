/*
 * Each get() returns the view the module was built with, so every call yields the same instance;
 * if the module holds null, it throws a NullPointerException.
 */
package com.lorrara.cheers.android.orderdetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderDetailViewFactory implements Factory<OrderDetailView> {
  private final OrderDetailModule module;

  public OrderDetailViewFactory(OrderDetailModule module) {  
    assert module != null;
    this.module = module;
  }

  public static Factory<OrderDetailView> create(OrderDetailModule module) {  
    return new OrderDetailViewFactory(module);
  }

  @Override public OrderDetailView get() {  
    return Preconditions.checkNotNull(
        module.provideOrderDetailView(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
