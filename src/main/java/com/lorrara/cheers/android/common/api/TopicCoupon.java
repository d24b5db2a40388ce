/*
 * Describes a coupon offered in a topic: id, title, amount in cents and a status taken from five
 * constants. A local alreadyGot flag sits alongside; it never comes from the JSON. It is read and
 * written only through fetchAlreadyGot and generateAlreadyGot.
 */
package com.lorrara.cheers.android.common.api;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class TopicCoupon implements Serializable {
    private static final long serialVersionUID = -1732804045116756048L;

    /**
     * Values for the status field, 0 through 4.
     */
    public static final int COUPON_STATUS_GET = 0;
    public static final int COUPON_STATUS_GOTTEN = 1;
    public static final int COUPON_STATUS_UNUSABLE = 2;
    public static final int COUPON_STATUS_OVERDUE = 3;
    public static final int COUPON_STATUS_LOGIN_OUT = 4;

    @JSONField(name = "uniqueId")
    private String uniqueId;

    @JSONField(name = "title")
    private String title;

    @JSONField(name = "amountInCent")
    private int amountInCent;

    @JSONField(name = "status")
    private int status;

    /**
     * Has no JSONField annotation, and its accessors use fetch and generate in place of get and
     * set. Bean-style mapping therefore neither fills it from nor writes it to JSON.
     */
    private boolean alreadyGot;

    public boolean fetchAlreadyGot() {
        return alreadyGot;
    }

    public void generateAlreadyGot(boolean alreadyGot) {
        this.alreadyGot = alreadyGot;
    }

    public int getAmountInCent() {
        return amountInCent;
    }

    public void setAmountInCent(int amountInCent) {
        this.amountInCent = amountInCent;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    @Override
    public String toString() {
        // alreadyGot is not included in the printed form.
        return "TopicCoupon{" +
                "uniqueId='" + uniqueId + '\'' +
                "title='" + title + '\'' +
                ", amountInCent=" + amountInCent +
                ", status=" + status +
                '}';
    }

}
