/*
 * Returns the module's view on each get(), throwing a NullPointerException with a message if the
 * module was built with a null view.
 */
package com.lorrara.cheers.android.dealdetail;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;

public final class ViewFactory implements Factory<DealDetailView> {
  private final DealDetailModule module;

  public ViewFactory(DealDetailModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DealDetailView get() {
    return checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DealDetailView> create(DealDetailModule module) {
    return new ViewFactory(module);
  }
}
