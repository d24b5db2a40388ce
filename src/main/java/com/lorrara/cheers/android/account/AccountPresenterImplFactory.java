/*
 * Builds an AccountPresenterImpl from three providers: the view, a subscription container and the
 * profile request. Each get() calls every provider once and constructs a new presenter.
 */
package com.lorrara.cheers.android.account;

import com.lorrara.cheers.android.common.api.Profile;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Single;
import rx.subscriptions.CompositeSubscription;

public final class AccountPresenterImplFactory implements Factory<AccountPresenterImpl> {
  private final Provider<AccountView> viewProvider;
  private final Provider<CompositeSubscription> subscriptionsProvider;
  private final Provider<Single<Profile>> profileApiProvider;

  public AccountPresenterImplFactory(
      Provider<AccountView> viewProvider, Provider<CompositeSubscription> subscriptionsProvider, Provider<Single<Profile>> profileApiProvider) {  
    // These asserts run only when assertions are enabled; with them off, a null provider is stored
    // and fails later in get().
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert subscriptionsProvider != null;
    this.subscriptionsProvider = subscriptionsProvider;
    assert profileApiProvider != null;
    this.profileApiProvider = profileApiProvider;
  }

  @Override
  public AccountPresenterImpl get() {  
    // The constructor takes the view, then the subscriptions, then the profile request, in that
    // order.
    return new AccountPresenterImpl(viewProvider.get(), subscriptionsProvider.get(), profileApiProvider.get());
  }

  public static Factory<AccountPresenterImpl> create(
      Provider<AccountView> viewProvider, Provider<CompositeSubscription> subscriptionsProvider, Provider<Single<Profile>> profileApiProvider) {  
    return new AccountPresenterImplFactory(viewProvider, subscriptionsProvider, profileApiProvider);
  }
}
