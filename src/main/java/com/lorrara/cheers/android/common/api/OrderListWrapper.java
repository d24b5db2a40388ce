/*
 * Response data of order/list: one page of orders parsed from the "orders" key, not "list" like
 * the other wrappers.
 */
package com.lorrara.cheers.android.common.api;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's orders. orders stays null when the key is absent.
 */
public class OrderListWrapper implements Serializable {

    /**
     * Fixed serialization id; keep it when fields are added.
     */
    private static final long serialVersionUID = 6024385167209416245L;

    @JSONField(name = "orders")
    private List<Order> orders;

    public List<Order> getOrders() {
        return orders;
    }

    public void setOrders(List<Order> orders) {
        this.orders = orders;
    }
}
