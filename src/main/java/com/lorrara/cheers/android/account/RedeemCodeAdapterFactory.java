/*
 * Creates a RedeemCodeAdapter from the provided Context and runs the given members injector on it
 * before returning it.
 */
package com.lorrara.cheers.android.account;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RedeemCodeAdapterFactory implements Factory<RedeemCodeAdapter> {
  private final MembersInjector<RedeemCodeAdapter> membersInjector;
  private final Provider<Context> contextProvider;

  public RedeemCodeAdapterFactory(
      MembersInjector<RedeemCodeAdapter> membersInjector,
      Provider<Context> contextProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public RedeemCodeAdapter get() {  
    // The adapter is constructed first and injected second, so its constructor cannot rely on
    // injected members. MembersInjectors.injectMembers returns the same instance it was given.
    return MembersInjectors.injectMembers(
        membersInjector, new RedeemCodeAdapter(contextProvider.get()));
  }

  public static Factory<RedeemCodeAdapter> create(
      MembersInjector<RedeemCodeAdapter> membersInjector,
      Provider<Context> contextProvider) {  
    return new RedeemCodeAdapterFactory(membersInjector, contextProvider);
  }
}
