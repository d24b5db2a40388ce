/*
 * Declares inject, which fills a PaymentActivity's fields with dependencies.
 */
package com.lorrara.cheers.android.payment;

public interface PaymentComponent {
    void inject(PaymentActivity activity);
}
