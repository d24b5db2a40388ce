/*
 * Declares one injection entry point, which fills a CouponActivity's fields.
 */
package com.lorrara.cheers.android.payment;

public interface CouponComponent {
    void inject(CouponActivity activity);
}
