/*
 * Holds one deal entry of a topic as parsed by fastjson, pairing the server's uniqueId with its
 * Deal. It stores and returns the two values and computes nothing.
 */
package com.lorrara.cheers.android.common.api;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class DealTopicItem implements Serializable {

    private static final long serialVersionUID = -8683223863665431708L;


    /**
     * The JSON key uniqueId is mapped onto the field id.
     */
    @JSONField(name = "uniqueId")
    protected String id;

    @JSONField(name = "deal")
    protected Deal deal;


    public Deal getDeal() {
        return deal;
    }

    public String getId() {
        return id;
    }

    public void setDeal(Deal deal) {
        this.deal = deal;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "DealTopicItem{" +
                "id='" + id + '\'' +
                ", deal=" + deal +
                '}';
    }

}
