/*
 * Hands out the view held by a given AccountModule for injection.
 */
package com.lorrara.cheers.android.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountModuleViewFactory implements Factory<AccountView> {
  private final AccountModule module;

  public AccountModuleViewFactory(AccountModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public AccountView get() {  
    // Every call returns the view the module was built with; a module built with null makes this
    // throw NullPointerException.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountView> create(AccountModule module) {  
    return new AccountModuleViewFactory(module);
  }
}
