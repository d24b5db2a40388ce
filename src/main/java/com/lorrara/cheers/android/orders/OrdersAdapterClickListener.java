/*
 * Handles a tap on an order row by reading the Order from the clicked view's tag and asking the
 * adapter's OrdersView to show it.
 */
package com.lorrara.cheers.android.orders;

import android.view.View;

import com.lorrara.cheers.android.common.api.Order;

class OrdersAdapterClickListener implements View.OnClickListener {

    final OrdersAdapter adapter;

    OrdersAdapterClickListener(OrdersAdapter adapter) {
        this.adapter = adapter;
    }

    @Override public void onClick(View v) {
        Order order = (Order) v.getTag();
        adapter.ordersView.showOrder(order);
    }

}
