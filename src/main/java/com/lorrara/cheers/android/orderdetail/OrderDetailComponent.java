/*
 * Declares a single inject method that takes an OrderDetailActivity to fill with its dependencies.
 */
package com.lorrara.cheers.android.orderdetail;

public interface OrderDetailComponent {
    void inject(OrderDetailActivity activity);
}
