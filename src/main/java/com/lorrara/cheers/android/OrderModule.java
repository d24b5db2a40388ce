/*
 * Carries the Order given at construction and returns it as is; a null Order is stored without
 * checks.
 */
package com.lorrara.cheers.android;

import com.lorrara.cheers.android.common.api.Order;

import dagger.Provides;

public class OrderModule {
    private Order order;
    public OrderModule(Order order) {
        this.order = order;
    }

    @Provides
    Order provideOrder() {
        return order;
    }
}
