/*
 * On a swipe-to-refresh gesture, asks the activity's presenter to reload the first page and clears
 * the adapter's end-of-list flag, so the footer can request pages again.
 */
package com.lorrara.cheers.android.orders;

import android.support.v4.widget.SwipeRefreshLayout;

class OrdersActivityRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final OrdersActivity activity;

    OrdersActivityRefreshListener(OrdersActivity activity) {
        this.activity = activity;
    }

    @Override public void onRefresh() {
        activity.presenter.refreshOrders();
        activity.adapter.markMoreAvailable();
    }

}
