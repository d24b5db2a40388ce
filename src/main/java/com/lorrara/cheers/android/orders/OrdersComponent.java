/*
 * Declares the one call that fills an OrdersActivity's injected fields.
 */
package com.lorrara.cheers.android.orders;

public interface OrdersComponent {

    void inject(OrdersActivity ordersActivity);

}
