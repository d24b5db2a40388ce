/*
 * Builds a DealsAdapter from context, view and presenter providers, then runs the members injector
 * on the new adapter before returning it. Every get() call creates a new adapter, and nothing here
 * caches one.
 */
package com.lorrara.cheers.android.deals;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DealsAdapterFactory implements Factory<DealsAdapter> {
  private final MembersInjector<DealsAdapter> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<DealsView> viewProvider;

  private final Provider<DealsPresenter> presenterProvider;

  public DealsAdapterFactory(
      MembersInjector<DealsAdapter> membersInjector,
      Provider<Context> contextProvider,
      Provider<DealsView> viewProvider,
      Provider<DealsPresenter> presenterProvider) {
    // These asserts guard the providers only when JVM assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public DealsAdapter get() {
    // Constructor arguments are supplied first and member injection runs second, so any injected
    // fields are set only after the constructor has already used the context, view and presenter.
    return MembersInjectors.injectMembers(membersInjector, new DealsAdapter(contextProvider.get(), viewProvider.get(), presenterProvider.get()));
  }

  public static Factory<DealsAdapter> create(
      MembersInjector<DealsAdapter> membersInjector,
      Provider<Context> contextProvider,
      Provider<DealsView> viewProvider,
      Provider<DealsPresenter> presenterProvider) {
    return new DealsAdapterFactory(membersInjector, contextProvider, viewProvider, presenterProvider);
  }
}
