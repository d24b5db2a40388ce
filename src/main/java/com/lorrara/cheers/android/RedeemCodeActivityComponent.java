/*
 * Wires the redeem-code screen: it builds an adapter from the application context, then injects
 * that adapter and the app's layout manager provider into a RedeemCodeActivity. Unlike the other
 * screen components shown, it takes no module, so the constructor needs only the parent component.
 */
package com.lorrara.cheers.android;

import com.lorrara.cheers.android.account.RedeemCodeActivity;
import com.lorrara.cheers.android.account.RedeemCodeActivityMembersInjector;
import com.lorrara.cheers.android.account.RedeemCodeAdapter;
import com.lorrara.cheers.android.account.RedeemCodeAdapterFactory;
import com.lorrara.cheers.android.account.RedeemCodeComponent;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

final class RedeemCodeActivityComponent implements RedeemCodeComponent {
  private MembersInjector<RedeemCodeActivity> redeemCodeActivityMembersInjector;

  private Provider<RedeemCodeAdapter> redeemCodeAdapterProvider;

  final ApplicationComponentImpl applicationComponent;

  RedeemCodeActivityComponent(ApplicationComponentImpl applicationComponent) {
    this.applicationComponent = applicationComponent;
    initialize();
  }

  private void initialize() {
    // This provider isn't wrapped in ScopedProvider, so it caches nothing itself, and the noOp
    // injector leaves the adapter with only what its constructor receives.
    this.redeemCodeAdapterProvider =
        RedeemCodeAdapterFactory.create(
            MembersInjectors.<RedeemCodeAdapter>noOp(), applicationComponent.contextProvider);

    this.redeemCodeActivityMembersInjector =
        RedeemCodeActivityMembersInjector.create(
            applicationComponent.layoutManagerProvider, redeemCodeAdapterProvider);
  }

  @Override
  public void inject(RedeemCodeActivity target) {
    redeemCodeActivityMembersInjector.injectMembers(target);
  }
}
