/*
 * Supplies the cart map held by a PreOrderModule.
 */
package com.lorrara.cheers.android.preorder;

import android.support.v4.util.ArrayMap;

import com.lorrara.cheers.android.common.api.CartDealItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreOrderCartFactory implements Factory<ArrayMap<String, CartDealItem>> {
  private final PreOrderModule module;

  public PreOrderCartFactory(PreOrderModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ArrayMap<String, CartDealItem> get() {
    // PreOrderModule creates its map once in its constructor, so every get() on one module returns
    // the same map. A null from provideCart throws with this message.
    return Preconditions.checkNotNull(
        module.provideCart(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ArrayMap<String, CartDealItem>> create(PreOrderModule module) {
    return new PreOrderCartFactory(module);
  }
}
