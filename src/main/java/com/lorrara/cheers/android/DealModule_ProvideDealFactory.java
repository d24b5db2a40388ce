/*
 * Adapts DealModule to Dagger's Factory interface, so each get() asks the module for its Deal and
 * checks the result before returning it.
 */
package com.lorrara.cheers.android;

import com.lorrara.cheers.android.common.api.Deal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DealModule_ProvideDealFactory implements Factory<Deal> {
  private final DealModule module;

  public DealModule_ProvideDealFactory(DealModule module) {
    // This runs only when JVM assertions are enabled; otherwise a null module fails later, on the
    // first get().
    assert module != null;
    this.module = module;
  }

  public static Factory<Deal> create(DealModule module) {
    return new DealModule_ProvideDealFactory(module);
  }

  @Override
  public Deal get() {
    // If the module returns a null Deal, this throws a NullPointerException with the message below
    // instead of returning it.
    return Preconditions.checkNotNull(
        module.provideDeal(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
