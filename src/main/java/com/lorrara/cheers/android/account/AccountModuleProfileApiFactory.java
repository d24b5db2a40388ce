/*
 * Produces the profile request for injection. It takes the session from its provider and passes it
 * to AccountModule.provideProfileApi, which needs no module instance.
 */
package com.lorrara.cheers.android.account;

import com.lorrara.cheers.android.common.AccountSession;
import com.lorrara.cheers.android.common.api.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Single;

public final class AccountModuleProfileApiFactory implements Factory<Single<Profile>> {
  private final Provider<AccountSession> sessionManagerProvider;

  public AccountModuleProfileApiFactory(Provider<AccountSession> sessionManagerProvider) {  
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public Single<Profile> get() {  
    // A null Single from the module method throws NullPointerException with this message instead
    // of reaching the presenter.
    return Preconditions.checkNotNull(
        AccountModule.provideProfileApi(sessionManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Single<Profile>> create(Provider<AccountSession> sessionManagerProvider) {  
    return new AccountModuleProfileApiFactory(sessionManagerProvider);
  }
}
