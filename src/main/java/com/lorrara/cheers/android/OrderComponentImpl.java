/*
 * Holds one Order for an order flow and opens its child components; each child keeps a reference
 * to this instance and reads orderProvider and appComponent. TruffleApplication replaces the whole
 * instance when an order is created or refreshed. Children made afterwards see the new Order,
 * while existing children keep the old one.
 */
package com.lorrara.cheers.android;

import com.lorrara.cheers.android.common.api.Order;
import com.lorrara.cheers.android.orderdetail.OrderDetailComponent;
import com.lorrara.cheers.android.orderdetail.OrderDetailModule;
import com.lorrara.cheers.android.payment.CouponComponent;
import com.lorrara.cheers.android.payment.CouponModule;
import com.lorrara.cheers.android.payment.PaymentComponent;
import com.lorrara.cheers.android.payment.PaymentModule;
import com.lorrara.cheers.android.reservation.ReservationComponent;
import com.lorrara.cheers.android.reservation.ReservationModule;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

final class OrderComponentImpl implements OrderComponent {
    final ApplicationComponentImpl appComponent;
    private final OrderModule module;
    /**
     * Package-visible for the children; it is scoped in initialize, so OrderModule's Order is read
     * once and shared by all children of this instance.
     */
    Provider<Order> orderProvider;

    OrderComponentImpl(ApplicationComponentImpl appComponent, OrderModule module) {
        this.appComponent = appComponent;
        this.module = Preconditions.checkNotNull(module);
        this.initialize();
    }

    private void initialize() {
        this.orderProvider = ScopedProvider.create(OrderFactory.create(this.module));
    }

    @Override
    public OrderDetailComponent plus(OrderDetailModule module) {
        return new OrderDetailComponentImpl(this, module);
    }

    @Override
    public ReservationComponent plus(ReservationModule module) {
        return new ReservationComponentImpl(this, module);
    }

    @Override
    public PaymentComponent plus(PaymentModule module) {
        return new PaymentComponentImpl(this, module);
    }

    @Override
    public CouponComponent plus(CouponModule module) {
        return new CouponComponentImpl(this, module);
    }
}
