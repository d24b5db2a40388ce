/*
 * Contract for the coupon chooser: render the list, submit the chosen coupon ids, then release
 * everything.
 */
package com.lorrara.cheers.android.payment;

import com.lorrara.cheers.android.common.api.Order;

import java.util.List;

public interface CouponPresenter {
    void renderContent();

    void updateCoupon(Order order, List<String> selectCid);

    void destroy();
}
