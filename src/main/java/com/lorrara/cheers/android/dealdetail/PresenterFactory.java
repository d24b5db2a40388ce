/*
 * Gets a DealDetailPresenterImpl, passes it through DealDetailModule.providePresenter and returns
 * it as the interface, throwing a NullPointerException with a message if the result is null.
 */
package com.lorrara.cheers.android.dealdetail;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PresenterFactory implements Factory<DealDetailPresenter> {
  private final Provider<DealDetailPresenterImpl> provider;

  public PresenterFactory(Provider<DealDetailPresenterImpl> provider) {
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public DealDetailPresenter get() {
    // checkNotNull returns its argument unchanged when it is not null.
    return checkNotNull(
        DealDetailModule.providePresenter(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DealDetailPresenter> create(
      Provider<DealDetailPresenterImpl> provider) {
    return new PresenterFactory(provider);
  }
}
