/*
 * Supplies the order-detail graph: it returns the view given to the constructor, and it exposes
 * OrderDetailPresenterImpl as the presenter and OrderDetailAdapter as the adapter.
 */
package com.lorrara.cheers.android.orderdetail;

import com.lorrara.base.BaseDataAdapter;

import dagger.Provides;

public class OrderDetailModule {

    private OrderDetailView view;

    public OrderDetailModule(OrderDetailView view) {
        this.view = view;
    }

    @Provides
    public OrderDetailView provideOrderDetailView() {
        return view;
    }

    @Provides
    public OrderDetailPresenter providePresenter(OrderDetailPresenterImpl presenter) {
        return presenter;
    }

    @Provides
    public BaseDataAdapter provideAdapter(OrderDetailAdapter adapter) {
        return adapter;
    }
}
