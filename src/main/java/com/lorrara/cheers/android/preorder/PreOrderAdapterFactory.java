/*
 * Supplies a new PreOrderAdapter on every get(). The adapter is built from the view, presenter and
 * context providers and then passed through the members injector for its remaining injectable
 * fields.
 */
package com.lorrara.cheers.android.preorder;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class PreOrderAdapterFactory implements Factory<PreOrderAdapter> {
  private final MembersInjector<PreOrderAdapter> membersInjector;

  private final Provider<PreOrderView> viewProvider;

  private final Provider<PreOrderPresenter> presenterProvider;

  private final Provider<Context> contextProvider;

  public PreOrderAdapterFactory(
      MembersInjector<PreOrderAdapter> membersInjector,
      Provider<PreOrderView> viewProvider,
      Provider<PreOrderPresenter> presenterProvider,
      Provider<Context> contextProvider) {
    // Asserts run only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PreOrderAdapter get() {
    // The adapter is constructed first and then injected. MembersInjectors.injectMembers returns
    // that same instance, so callers get an adapter with its fields already set. Each call builds
    // a separate adapter, so two calls never share one.
    return MembersInjectors.injectMembers(
        membersInjector,
        new PreOrderAdapter(
            viewProvider.get(),
            presenterProvider.get(),
            contextProvider.get()));
  }

  /**
   * Static shortcut for the constructor.
   */
  public static Factory<PreOrderAdapter> create(
      MembersInjector<PreOrderAdapter> membersInjector,
      Provider<PreOrderView> viewProvider,
      Provider<PreOrderPresenter> presenterProvider,
      Provider<Context> contextProvider) {
    return new PreOrderAdapterFactory(
        membersInjector, viewProvider, presenterProvider, contextProvider);
  }
}
