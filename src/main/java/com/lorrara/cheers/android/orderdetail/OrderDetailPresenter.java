/*
 * Presenter contract that takes an Order to render or refund, plus a destroy call.
 */
package com.lorrara.cheers.android.orderdetail;

import com.lorrara.cheers.android.common.api.Order;

public interface OrderDetailPresenter {

    void renderData(Order order);

    void refund(Order order);

    void destroy();
}
