/*
 * Builds a new SignInPresenterImpl on every get() from four providers: context, session, view and
 * subscription container. The session provider is wrapped in DoubleCheckLazy, so the presenter
 * receives a Lazy that calls the provider at most once and caches the result.
 */
package com.lorrara.cheers.android.account;

import android.content.Context;

import com.lorrara.cheers.android.common.AccountSession;

import dagger.internal.DoubleCheckLazy;
import dagger.internal.Factory;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

public final class SignInPresenterImplFactory implements Factory<SignInPresenterImpl> {
  private final Provider<Context> contextProvider;
  private final Provider<AccountSession> sessionManagerProvider;
  private final Provider<SignInView> viewProvider;
  private final Provider<CompositeSubscription> subscriptionsProvider;

  public SignInPresenterImplFactory(
      Provider<Context> contextProvider, Provider<AccountSession> sessionManagerProvider, Provider<SignInView> viewProvider, Provider<CompositeSubscription> subscriptionsProvider) {  
    // These asserts run only with assertions enabled; otherwise a null provider is stored and
    // fails later in get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert subscriptionsProvider != null;
    this.subscriptionsProvider = subscriptionsProvider;
  }

  @Override
  public SignInPresenterImpl get() {  
    // The presenter's constructor calls get() on the Lazy straight away, so the session provider
    // is in fact called while the presenter is being built.
    return new SignInPresenterImpl(contextProvider.get(), DoubleCheckLazy.create(sessionManagerProvider), viewProvider.get(), subscriptionsProvider.get());
  }

  public static Factory<SignInPresenterImpl> create(
      Provider<Context> contextProvider, Provider<AccountSession> sessionManagerProvider, Provider<SignInView> viewProvider, Provider<CompositeSubscription> subscriptionsProvider) {  
    return new SignInPresenterImplFactory(contextProvider, sessionManagerProvider, viewProvider, subscriptionsProvider);
  }
}
