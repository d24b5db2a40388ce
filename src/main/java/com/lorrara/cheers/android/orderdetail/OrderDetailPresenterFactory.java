/*
 * Each call to get() builds an OrderDetailPresenter by asking the impl provider for an instance
 * and passing it through the module's providePresenter. A null result is rejected with a
 * NullPointerException.
 */
package com.lorrara.cheers.android.orderdetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderDetailPresenterFactory implements Factory<OrderDetailPresenter> {
  private final OrderDetailModule module;
  private final Provider<OrderDetailPresenterImpl> presenterImpl;

  public OrderDetailPresenterFactory(
      OrderDetailModule module,
      Provider<OrderDetailPresenterImpl> presenterImpl) {  
    // These asserts check only when Java assertions are enabled; otherwise a null argument shows
    // up later, in get().
    assert module != null;
    this.module = module;
    assert presenterImpl != null;
    this.presenterImpl = presenterImpl;
  }

  public static Factory<OrderDetailPresenter> create(
      OrderDetailModule module,
      Provider<OrderDetailPresenterImpl> presenterImpl) {  
    return new OrderDetailPresenterFactory(module, presenterImpl);
  }

  @Override public OrderDetailPresenter get() {  
    return Preconditions.checkNotNull(
        module.providePresenter(presenterImpl.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
