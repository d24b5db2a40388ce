/*
 * Starts order list requests and routes their results to subscriber classes that update the fields
 * here and the view. The loading flag allows only one request at a time, and lastOrderId, set by
 * the subscribers, is the cursor for the next page. destroy must be the last call, because it
 * cancels pending requests and nulls the fields the other methods use.
 */
package com.lorrara.cheers.android.orders;

import com.lorrara.cheers.android.common.AccountSession;
import com.lorrara.cheers.android.common.api.TruffleApi;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

class OrdersPresenterImpl implements OrdersPresenter {

    private CompositeSubscription subscriptions = new CompositeSubscription();

    OrdersView view;

    AccountSession session;

    String lastOrderId;

    boolean loading;

    OrdersPresenterImpl(OrdersView view, AccountSession session) {
        this.view = view;
        this.session = session;
    }

    @Override
    public void refreshOrders() {
        if (!loading) {
            loading = true;
            view.setProgressIndicator(true);
            // A null cursor requests the first page of 20 orders; results are delivered on the
            // main thread.
            subscriptions.add(TruffleApi.list(session, null, 20)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RefreshOrdersSubscriber(this)));
        }
    }

    @Override
    public void loadMoreOrders() {
        if (!loading) {
            loading = true;
            view.setPageLoading(true);
            subscriptions.add(TruffleApi.list(session, lastOrderId, 20)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LoadMoreOrdersSubscriber(this)));
        }
    }

    @Override
    public void destroy() {
        subscriptions.clear();
        subscriptions = null;
        view = null;
        session = null;
    }

}
