/*
 * Actions asked of the orders presenter: reload the list, fetch the next page, tear down.
 */
package com.lorrara.cheers.android.orders;

interface OrdersPresenter {

    void refreshOrders();

    void loadMoreOrders();

    void destroy();

}
