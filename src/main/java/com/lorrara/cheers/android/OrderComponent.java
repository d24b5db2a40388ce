/*
 * Declares the child components of an order flow (detail, reservation, payment and coupon). Each
 * is created from its own module under one parent that holds the flow's Order.
 */
package com.lorrara.cheers.android;

import com.lorrara.cheers.android.orderdetail.OrderDetailComponent;
import com.lorrara.cheers.android.orderdetail.OrderDetailModule;
import com.lorrara.cheers.android.payment.CouponComponent;
import com.lorrara.cheers.android.payment.CouponModule;
import com.lorrara.cheers.android.payment.PaymentComponent;
import com.lorrara.cheers.android.payment.PaymentModule;
import com.lorrara.cheers.android.reservation.ReservationComponent;
import com.lorrara.cheers.android.reservation.ReservationModule;

public interface OrderComponent {
    OrderDetailComponent plus(OrderDetailModule module);
    ReservationComponent plus(ReservationModule module);
    PaymentComponent plus(PaymentModule module);
    CouponComponent plus(CouponModule module);
}
