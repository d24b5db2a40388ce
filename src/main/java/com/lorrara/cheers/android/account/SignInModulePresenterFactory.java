/*
 * Supplies a SignInPresenter by getting a SignInPresenterImpl from its provider and passing it
 * through the module's providePresenter.
 */
package com.lorrara.cheers.android.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignInModulePresenterFactory implements Factory<SignInPresenter> {
  private final SignInModule module;
  private final Provider<SignInPresenterImpl> presenterProvider;

  public SignInModulePresenterFactory(SignInModule module, Provider<SignInPresenterImpl> presenterProvider) {  
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SignInPresenter get() {  
    // The module returns its argument unchanged; if that is null, this throws NullPointerException
    // with the given message.
    return Preconditions.checkNotNull(
        module.providePresenter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SignInPresenter> create(SignInModule module, Provider<SignInPresenterImpl> presenterProvider) {  
    return new SignInModulePresenterFactory(module, presenterProvider);
  }
}
