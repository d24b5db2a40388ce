/*
 * Supplies the view held by a PreOrderModule, returning the same view on every get() for one
 * module.
 */
package com.lorrara.cheers.android.preorder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreOrderViewFactory implements Factory<PreOrderView> {
  private final PreOrderModule module;

  public PreOrderViewFactory(PreOrderModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PreOrderView get() {
    // A null view passed to the module's constructor makes this throw with the given message.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PreOrderView> create(PreOrderModule module) {
    return new PreOrderViewFactory(module);
  }
}
