/*
 * Holds one item of a deal, with its id, name, price and spec as fastjson reads them; Deal keeps a
 * list of these as optional items and CartDealItem refers to one as its optional choice.
 */
package com.lorrara.cheers.android.common.api;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class DealItem implements Serializable {

    private static final long serialVersionUID = -4746615530230134388L;

    @JSONField(name = "uniqueId")
    private String id;

    @JSONField(name = "name")
    private String name;

    /**
     * A primitive int, so a missing priceInCent key reads as 0.
     */
    @JSONField(name = "priceInCent")
    private int priceInCent;

    @JSONField(name = "spec")
    private String spec;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPriceInCent() {
        return priceInCent;
    }

    public String getSpec() {
        return spec;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPriceInCent(int priceInCent) {
        this.priceInCent = priceInCent;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    /**
     * Prints id, name and spec in quotes and priceInCent bare.
     */
    @Override
    public String toString() {
        return "DealItem{" +
               "id='" + id + '\'' +
               ", name='" + name + '\'' +
               ", priceInCent=" + priceInCent +
               ", spec='" + spec + '\'' +
               '}';
    }
}
