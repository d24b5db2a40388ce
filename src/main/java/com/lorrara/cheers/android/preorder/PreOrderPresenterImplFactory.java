/*
 * Builds a new PreOrderPresenterImpl on every get() from the context, view, account session and
 * cart providers. When the cart provider is a PreOrderCartFactory, every presenter built here for
 * one module shares that module's cart.
 */
package com.lorrara.cheers.android.preorder;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.lorrara.cheers.android.common.AccountSession;
import com.lorrara.cheers.android.common.api.CartDealItem;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PreOrderPresenterImplFactory implements Factory<PreOrderPresenterImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<PreOrderView> viewProvider;

  private final Provider<AccountSession> accountInfoProvider;

  private final Provider<ArrayMap<String, CartDealItem>> cartProvider;

  public PreOrderPresenterImplFactory(
      Provider<Context> contextProvider,
      Provider<PreOrderView> viewProvider,
      Provider<AccountSession> accountInfoProvider,
      Provider<ArrayMap<String, CartDealItem>> cartProvider) {
    // Asserts run only when assertions are enabled; otherwise a null provider fails at its first
    // get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert accountInfoProvider != null;
    this.accountInfoProvider = accountInfoProvider;
    assert cartProvider != null;
    this.cartProvider = cartProvider;
  }

  @Override
  public PreOrderPresenterImpl get() {
    // Arguments go in the constructor's order: context, view, account session, cart.
    return new PreOrderPresenterImpl(
        contextProvider.get(),
        viewProvider.get(),
        accountInfoProvider.get(),
        cartProvider.get());
  }

  /**
   * Static shortcut for the constructor.
   */
  public static Factory<PreOrderPresenterImpl> create(
      Provider<Context> contextProvider,
      Provider<PreOrderView> viewProvider,
      Provider<AccountSession> accountInfoProvider,
      Provider<ArrayMap<String, CartDealItem>> cartProvider) {
    return new PreOrderPresenterImplFactory(
        contextProvider, viewProvider, accountInfoProvider, cartProvider);
  }
}
