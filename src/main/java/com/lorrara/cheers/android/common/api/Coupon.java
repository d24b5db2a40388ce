/*
 * Models a coupon that fastjson fills from JSON: an id, a title, an integer amount and two boolean
 * flags, each behind a getter and setter. FLAG_NOT_USE is a shared string constant for other code
 * to compare against; nothing in this class reads it.
 */
package com.lorrara.cheers.android.common.api;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 优惠券类
 */
public class Coupon implements Serializable {
    private static final long serialVersionUID = 382241182461826037L;

    public static String FLAG_NOT_USE = "-1";

    @JSONField(name = "uniqueId")
    private String uniqueId;

    @JSONField(name = "title")
    private String title;

    @JSONField(name = "single")
    private boolean single;

    @JSONField(name = "amountInCent")
    private int amountInCent;

    /**
     * inUse and single are primitives, so a JSON object without these keys yields false for both.
     */
    @JSONField(name = "inUse")
    private boolean inUse;

    public int getAmountInCent() {
        return amountInCent;
    }

    public String getTitle() {
        return title;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public boolean isInUse() {
        return inUse;
    }

    public boolean isSingle() {
        return single;
    }

    public void setAmountInCent(int amountInCent) {
        this.amountInCent = amountInCent;
    }

    public void setInUse(boolean inUse) {
        this.inUse = inUse;
    }

    public void setSingle(boolean single) {
        this.single = single;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    /**
     * Quotes single although it is a boolean, giving e.g. single='true', while uniqueId is printed
     * without quotes.
     */
    @Override
    public String toString() {
        return "Coupon{" +
               "uniqueId=" + uniqueId +
               ", title='" + title + '\'' +
               ", single='" + single + '\'' +
               ", amountInCent=" + amountInCent +
               ", inUse=" + inUse +
               "}";
    }

}
