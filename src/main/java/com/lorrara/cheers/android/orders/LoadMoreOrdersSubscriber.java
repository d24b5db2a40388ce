/*
 * Handles the result of one page request started by OrdersPresenterImpl.loadMoreOrders, writing
 * back into the presenter's shared fields. Both outcomes clear the loading flag so another page
 * can be requested, and both do nothing once destroy has nulled the presenter's view.
 */
package com.lorrara.cheers.android.orders;

import com.lorrara.cheers.android.common.api.Order;
import com.lorrara.cheers.android.common.api.OrderListWrapper;

import java.util.List;

import rx.SingleSubscriber;

class LoadMoreOrdersSubscriber extends SingleSubscriber<OrderListWrapper> {

    final OrdersPresenterImpl presenter;

    LoadMoreOrdersSubscriber(OrdersPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override public void onError(Throwable e) {
        if (presenter.view != null) {
            presenter.loading = false;
            presenter.view.setPageLoading(false);
            // A failed page request is shown the same way as the end of the list.
            presenter.view.showNoMore();
        }
    }

    @Override public void onSuccess(OrderListWrapper orderListWrapper) {
        if (presenter.view != null) {
            presenter.loading = false;
            presenter.view.setPageLoading(false);
            List<Order> orders = orderListWrapper.getOrders();
            presenter.view.showMoreOrders(orderListWrapper.getOrders());
            if (orders.size() > 0) {
                // The last order's id becomes the cursor for the next page; an empty page leaves
                // the cursor unchanged.
                presenter.lastOrderId = orders.get(orders.size() - 1).getId();
            }
        }
    }

}
