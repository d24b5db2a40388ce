/*
 * Holds one cart entry for a deal, filled from JSON by fastjson. Each annotation gives the JSON
 * key, which differs from the Java field name for the id and for both item fields, and plain
 * getters and setters expose the fields.
 */
package com.lorrara.cheers.android.common.api;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CartDealItem implements Serializable {
    private static final long serialVersionUID = -7806600075121373034L;
    @JSONField(name = "uniqueId")
    private String id;

    /* optional ingredient */
    @JSONField(name = "dealOptionalItem")
    private DealItem optionalDealItem;

    /**
     * A primitive int, so it stays 0 when the JSON has no quantity key.
     */
    @JSONField(name = "quantity")
    private int quantity;

    /* needed ingredient */
    @JSONField(name = "dealEssentialItem")
    private RequiredDealItem requiredDealItem;

    public String getId() {
        return id;
    }

    public DealItem getOptionalDealItem() {
        return optionalDealItem;
    }

    public int getQuantity() {
        return quantity;
    }

    public RequiredDealItem getRequiredDealItem() {
        return requiredDealItem;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOptionalDealItem(DealItem optionalDealItem) {
        this.optionalDealItem = optionalDealItem;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setRequiredDealItem(RequiredDealItem requiredDealItem) {
        this.requiredDealItem = requiredDealItem;
    }
}
