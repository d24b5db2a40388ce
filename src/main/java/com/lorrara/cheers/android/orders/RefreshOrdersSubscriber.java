/*
 * Handles the result of a first-page request from OrdersPresenterImpl.refreshOrders. Either
 * outcome clears the loading flag and the progress indicator, and neither does anything once
 * destroy has nulled the presenter's view. A successful result replaces the shown orders and
 * records the last order's id as the paging cursor.
 */
package com.lorrara.cheers.android.orders;

import com.lorrara.api.MEBusinessException;
import com.lorrara.cheers.android.common.api.Order;
import com.lorrara.cheers.android.common.api.OrderListWrapper;

import java.util.List;

import rx.SingleSubscriber;

class RefreshOrdersSubscriber extends SingleSubscriber<OrderListWrapper> {

    final OrdersPresenterImpl presenter;

    RefreshOrdersSubscriber(OrdersPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override public void onError(Throwable e) {
        if (presenter.view != null) {
            presenter.loading = false;
            presenter.view.setProgressIndicator(false);
            // Only a business exception carrying exactly this code shows the empty state. Any
            // other error, including a business exception with a different code, shows the retry
            // view.
            if ((e instanceof MEBusinessException) && "200011".equals(((MEBusinessException) e).code)) {
                presenter.view.setEmptyView(true);
            } else {
                presenter.view.setRetryView(true);
            }
        }
    }

    @Override public void onSuccess(OrderListWrapper orderListWrapper) {
        if (presenter.view != null) {
            presenter.loading = false;
            presenter.view.setProgressIndicator(false);
            List<Order> orders = orderListWrapper.getOrders();
            presenter.view.showOrders(orders);
            if (orders.size() > 0) {
                presenter.lastOrderId = orders.get(orders.size() - 1).getId();
            }
        }
    }

}
