/*
 * Wires the pre-order screen under a deal flow. PreOrderModule provides the view and a cart, an
 * ArrayMap from String keys to CartDealItem. The presenter implementation combines these with the
 * application context and AccountSession. The PreOrderActivity injector also receives the parent's
 * Deal. The view, cart and presenters are scoped, so one component holds one cart, given to its
 * single presenter implementation; the adapter is not scoped.
 */
package com.lorrara.cheers.android;

import android.support.v4.util.ArrayMap;

import com.lorrara.cheers.android.common.api.CartDealItem;
import com.lorrara.cheers.android.preorder.PreOrderActivity;
import com.lorrara.cheers.android.preorder.PreOrderActivityMembersInjector;
import com.lorrara.cheers.android.preorder.PreOrderAdapterFactory;
import com.lorrara.cheers.android.preorder.PreOrderCartFactory;
import com.lorrara.cheers.android.preorder.PreOrderComponent;
import com.lorrara.cheers.android.preorder.PreOrderModule;
import com.lorrara.cheers.android.preorder.PreOrderPresenterFactory;
import com.lorrara.cheers.android.preorder.PreOrderPresenterImplFactory;
import com.lorrara.cheers.android.preorder.PreOrderViewFactory;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

final class PreOrderComponentImpl implements PreOrderComponent {
    private Provider viewProvider;
    private Provider presenterProvider;
    private Provider adapterProvider;

    private Provider<ArrayMap<String, CartDealItem>> cartItemsProvider;
    private Provider presenterImplProvider;
    private MembersInjector<PreOrderActivity> injector;
    private final PreOrderModule module;
    final DealTransactionComponentImpl dealComponent;

    PreOrderComponentImpl(DealTransactionComponentImpl dealComponent, PreOrderModule module) {
        this.dealComponent = dealComponent;
        this.module = Preconditions.checkNotNull(module);
        this.initialize();
    }

    private void initialize() {
        this.viewProvider = ScopedProvider.create(PreOrderViewFactory.create(this.module));
        // Scoped, so the cart map is created once per component, and later gets return that same
        // map with whatever it now holds.
        this.cartItemsProvider = ScopedProvider.create(PreOrderCartFactory.create(this.module));
        // Needs viewProvider and cartItemsProvider already assigned, so it must stay after them.
        this.presenterImplProvider = ScopedProvider.create(PreOrderPresenterImplFactory.create(this.dealComponent.appComponent.contextProvider, this.viewProvider, this.dealComponent.appComponent.storageProvider, this.cartItemsProvider));
        // Wraps presenterImplProvider through the module, so that provider must be assigned first.
        this.presenterProvider = ScopedProvider.create(PreOrderPresenterFactory.create(this.module, this.presenterImplProvider));
        // Unscoped, so each get builds a new adapter over the scoped view and presenter; the
        // context is passed last here, unlike the other adapter factories in this package.
        this.adapterProvider = PreOrderAdapterFactory.create(MembersInjectors.noOp(), viewProvider, this.presenterProvider, this.dealComponent.appComponent.contextProvider);
        // The activity gets the parent's scoped Deal and the application AccountSession directly,
        // in addition to the presenter, layout manager and adapter.
        this.injector = PreOrderActivityMembersInjector.create(this.presenterProvider, this.dealComponent.appComponent.layoutManagerProvider, this.adapterProvider, this.dealComponent.dealProvider, this.dealComponent.appComponent.storageProvider);
    }

    @Override
    public void inject(PreOrderActivity preOrderActivity) {
        this.injector.injectMembers(preOrderActivity);
    }

}
