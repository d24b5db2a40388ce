/*
 * Adapts OrderModule.provideOrder to the Factory interface. A null Order, such as one passed to
 * the OrderModule constructor, makes get throw a NullPointerException.
 */
package com.lorrara.cheers.android;

import com.lorrara.cheers.android.common.api.Order;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderFactory implements Factory<Order> {
    private final OrderModule module;

    public OrderFactory(OrderModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<Order> create(OrderModule module) {
        return new OrderFactory(module);
    }

    @Override
    public Order get() {
        return Preconditions.checkNotNull(module.provideOrder(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
