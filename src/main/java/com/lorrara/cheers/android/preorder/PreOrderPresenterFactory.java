/*
 * Supplies the PreOrderPresenter interface: it takes a PreOrderPresenterImpl from its provider and
 * passes it through the module's providePresenter binding.
 */
package com.lorrara.cheers.android.preorder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PreOrderPresenterFactory implements Factory<PreOrderPresenter> {
  private final PreOrderModule module;

  private final Provider<PreOrderPresenterImpl> presenterImplProvider;

  public PreOrderPresenterFactory(
      PreOrderModule module, Provider<PreOrderPresenterImpl> presenterImplProvider) {
    assert module != null;
    this.module = module;
    assert presenterImplProvider != null;
    this.presenterImplProvider = presenterImplProvider;
  }

  @Override
  public PreOrderPresenter get() {
    // providePresenter returns the impl it receives, so this null check fails only if the provider
    // returns null. Each get() asks the provider for an impl again.
    return Preconditions.checkNotNull(
        module.providePresenter(presenterImplProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PreOrderPresenter> create(
      PreOrderModule module, Provider<PreOrderPresenterImpl> presenterImplProvider) {
    return new PreOrderPresenterFactory(module, presenterImplProvider);
  }
}
