/*
 * Fills a RedeemCodeActivity's layoutManager and adapter fields from the providers given at
 * construction. injectMembers calls get() on both providers every time it runs. The static inject
 * methods each set one field from a provider passed with the call.
 */
package com.lorrara.cheers.android.account;

import android.support.v7.widget.LinearLayoutManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RedeemCodeActivityMembersInjector implements MembersInjector<RedeemCodeActivity> {
    private final Provider<LinearLayoutManager> layoutManagerProvider;
    private final Provider<RedeemCodeAdapter> adapterProvider;

    public RedeemCodeActivityMembersInjector(
            Provider<LinearLayoutManager> layoutManagerProvider,
            Provider<RedeemCodeAdapter> adapterProvider) {
        assert layoutManagerProvider != null;
        this.layoutManagerProvider = layoutManagerProvider;
        assert adapterProvider != null;
        this.adapterProvider = adapterProvider;
    }

    public static MembersInjector<RedeemCodeActivity> create(
            Provider<LinearLayoutManager> layoutManagerProvider,
            Provider<RedeemCodeAdapter> adapterProvider) {
        return new RedeemCodeActivityMembersInjector(layoutManagerProvider, adapterProvider);
    }

    @Override
    public void injectMembers(RedeemCodeActivity instance) {
        // A null target is rejected before either provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.layoutManager = layoutManagerProvider.get();
        instance.adapter = adapterProvider.get();
    }

    /**
     * Sets only layoutManager; injectMAdapter below sets only adapter, so calling both matches
     * injectMembers.
     */
    public static void injectMLayoutManager(RedeemCodeActivity instance, Provider<LinearLayoutManager> layoutManagerProvider) {
        instance.layoutManager = layoutManagerProvider.get();
    }

    public static void injectMAdapter(RedeemCodeActivity instance, Provider<RedeemCodeAdapter> adapterProvider) {
        instance.adapter = adapterProvider.get();
    }
}
