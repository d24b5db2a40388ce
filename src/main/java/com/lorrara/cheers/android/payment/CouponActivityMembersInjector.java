/*
 * Fills the injectable fields of a CouponActivity: presenter, layout manager and adapter, each
 * taken from its own Provider. injectMembers sets all three in one pass, while each static inject
 * method sets a single field from a provider the caller passes.
 */
package com.lorrara.cheers.android.payment;

import android.support.v7.widget.LinearLayoutManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CouponActivityMembersInjector implements MembersInjector<CouponActivity> {
    private final Provider<CouponPresenter> presenterProvider;
    private final Provider<LinearLayoutManager> layoutManagerProvider;
    private final Provider<CouponAdapter> adapterProvider;

    public CouponActivityMembersInjector(Provider<CouponPresenter> presenterProvider, Provider<LinearLayoutManager> layoutManagerProvider, Provider<CouponAdapter> adapterProvider) {
        // The asserts check for null providers only when assertions are enabled; otherwise a null
        // provider fails later, at its first get().
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert layoutManagerProvider != null;
        this.layoutManagerProvider = layoutManagerProvider;
        assert adapterProvider != null;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public void injectMembers(CouponActivity instance) {
        // A null activity is rejected before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The providers are asked again on every call, so whether the activity shares a presenter
        // or adapter with other objects depends on how those providers are scoped.
        instance.presenter = presenterProvider.get();
        instance.layoutManager = layoutManagerProvider.get();
        instance.adapter = adapterProvider.get();
    }

    public static MembersInjector<CouponActivity> create(Provider<CouponPresenter> presenterProvider, Provider<LinearLayoutManager> layoutManagerProvider, Provider<CouponAdapter> adapterProvider) {
        return new CouponActivityMembersInjector(presenterProvider, layoutManagerProvider, adapterProvider);
    }

    public static void injectMPresenter(CouponActivity instance, Provider<CouponPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }

    public static void injectMLayoutManager(CouponActivity instance, Provider<LinearLayoutManager> layoutManagerProvider) {
        instance.layoutManager = layoutManagerProvider.get();
    }

    public static void injectMAdapter(CouponActivity instance, Provider<CouponAdapter> adapterProvider) {
        instance.adapter = adapterProvider.get();
    }
}
