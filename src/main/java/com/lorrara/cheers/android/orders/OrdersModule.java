/*
 * Supplies the orders screen's objects for injection: the view passed in at construction, a
 * presenter built from an injected view and account session, and the OrdersAdapter exposed under
 * its BaseDataAdapter type.
 */
package com.lorrara.cheers.android.orders;

import com.lorrara.base.BaseDataAdapter;
import com.lorrara.cheers.android.common.AccountSession;

import dagger.Module;
import dagger.Provides;

@Module
public class OrdersModule {

    private OrdersView view;

    public OrdersModule(OrdersView view) {
        this.view = view;
    }

    @Provides
    public OrdersView provideOrdersView() {
        return view;
    }

    @Provides
    public OrdersPresenter providePresenter(AccountSession accountSession, OrdersView view) {
        // Every call creates a new presenter; the module keeps no reference to it.
        return new OrdersPresenterImpl(view, accountSession);
    }

    @Provides
    public BaseDataAdapter provideAdapter(OrdersAdapter adapter) {
        return adapter;
    }

}
