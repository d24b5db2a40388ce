/*
 * Provides the pre-order screen's bindings: the view passed in and one cart map per module
 * instance. It also binds PreOrderPresenter to PreOrderPresenterImpl and BaseDataAdapter to
 * PreOrderAdapter.
 */
package com.lorrara.cheers.android.preorder;

import android.support.v4.util.ArrayMap;

import com.lorrara.base.BaseDataAdapter;
import com.lorrara.cheers.android.common.api.CartDealItem;

import dagger.Provides;

public class PreOrderModule {
    private PreOrderView view;
    private ArrayMap<String, CartDealItem> cart;

    public PreOrderModule(PreOrderView view) {
        this.view = view;
        // The map is created once here, so everything built from this module shares this cart.
        cart = new ArrayMap<>();
    }

    @Provides
    public PreOrderView provideView() {
        return view;
    }

    @Provides
    public ArrayMap<String, CartDealItem> provideCart(){
        return cart;
    }

    @Provides
    public PreOrderPresenter providePresenter(PreOrderPresenterImpl impl) {
        return impl;
    }

    @Provides
    public BaseDataAdapter provideAdapter(PreOrderAdapter adapter) {
        return adapter;
    }
}
