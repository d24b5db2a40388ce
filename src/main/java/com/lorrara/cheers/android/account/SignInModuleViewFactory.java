/*
 * Hands out the sign-in view held by a given SignInModule for injection.
 */
package com.lorrara.cheers.android.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SignInModuleViewFactory implements Factory<SignInView> {
  private final SignInModule module;

  public SignInModuleViewFactory(SignInModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public SignInView get() {  
    // Every call returns the view the module was built with; a module built with null makes this
    // throw.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SignInView> create(SignInModule module) {  
    return new SignInModuleViewFactory(module);
  }
}
