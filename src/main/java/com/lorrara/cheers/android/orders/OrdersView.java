/*
 * Screen operations beyond StateView: showing a first page of orders, appending a page, toggling
 * the paging spinner, marking the end, and opening one order.
 */
package com.lorrara.cheers.android.orders;

import com.lorrara.cheers.android.common.StateView;
import com.lorrara.cheers.android.common.api.Order;

import java.util.List;

interface OrdersView extends StateView {

    void showOrders(List<Order> orders);

    void showMoreOrders(List<Order> orders);

    void setPageLoading(boolean loading);

    void showNoMore();

    void showOrder(Order order);
}
