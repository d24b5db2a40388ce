/*
 * Holds a user's profile as fastjson parses it: mobile number, id, customer service phone and the
 * list of redeem codes still available. It only stores and returns these values.
 */
package com.lorrara.cheers.android.common.api;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;

public class Profile implements Serializable {
    private static final long serialVersionUID = -5050476893642616042L;

    @JSONField(name = "mobileNumber")
    private String mobileNumber;

    @JSONField(name = "uniqueId")
    private String id;

    /**
     * The JSON key customerServiceNumber lands in contactPhone, so search by that key when tracing
     * where the number comes from.
     */
    @JSONField(name = "customerServiceNumber")
    private String contactPhone;

    /**
     * Typed as the concrete ArrayList rather than List, so the getter and setter pass that type as
     * well. availableRedeemCodeList fills it.
     */
    @JSONField(name = "availableRedeemCodeList")
    private ArrayList<RedeemCode> redeemCodeList;

    public String getContactPhone() {
        return contactPhone;
    }

    public String getId() {
        return id;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public ArrayList<RedeemCode> getRedeemCodeList() {
        return redeemCodeList;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setRedeemCodeList(ArrayList<RedeemCode> redeemCodeList) {
        this.redeemCodeList = redeemCodeList;
    }

    @Override
    public String toString() {
        return "Profile{" +
                "mobileNumber='" + mobileNumber + '\'' +
                ", id='" + id + '\'' +
                ", contactPhone='" + contactPhone + '\'' +
                ", redeemCodeList=" + redeemCodeList +
                '}';
    }

}
