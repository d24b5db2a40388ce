/*
 * Creates a new OrderDetailPresenterImpl on every get(), taking the context, view and session from
 * their providers at that moment. Nothing is cached, so two calls give two presenters that share
 * whatever those providers return.
 */
package com.lorrara.cheers.android.orderdetail;

import android.content.Context;

import com.lorrara.cheers.android.common.AccountSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderDetailPresenterImplFactory implements Factory<OrderDetailPresenterImpl> {
  private final Provider<Context> contextProvider;
  private final Provider<OrderDetailView> viewProvider;
  private final Provider<AccountSession> sessionProvider;

  public OrderDetailPresenterImplFactory(
      Provider<Context> contextProvider,
      Provider<OrderDetailView> viewProvider,
      Provider<AccountSession> sessionProvider) {  
    // Checked only when Java assertions are enabled; otherwise a null provider fails on the first
    // get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  public static Factory<OrderDetailPresenterImpl> create(
      Provider<Context> contextProvider,
      Provider<OrderDetailView> viewProvider,
      Provider<AccountSession> sessionProvider) {  
    return new OrderDetailPresenterImplFactory(contextProvider, viewProvider, sessionProvider);
  }

  @Override public OrderDetailPresenterImpl get() {  
    // The argument order must match the presenter constructor: context, view, session.
    return new OrderDetailPresenterImpl(contextProvider.get(), viewProvider.get(), sessionProvider.get());
  }
}
