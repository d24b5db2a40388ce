/*
 * Carries the payment parameters the server returns for starting a payment: app id, partner id,
 * prepay id, package value, nonce string, timestamp and signature, plus an info string. Every
 * field is a String, the timestamp included. Each maps one to one to a JSON key. The class only
 * stores and returns these values; it computes, checks and converts nothing, so the values reach
 * callers exactly as parsed.
 */
package com.lorrara.cheers.android.common.api;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PayInfo implements Serializable {
    private static final long serialVersionUID = 1850482635455586706L;

    @JSONField(name = "appid")
    private String appid;

    @JSONField(name = "info")
    private String info;

    @JSONField(name = "noncestr")
    private String noncestr;

    /**
     * The JSON key is package, a reserved word in Java, so the field is named packageName. The
     * annotation keeps it read and written under the key package.
     */
    @JSONField(name = "package")
    private String packageName;

    @JSONField(name = "partnerid")
    private String partnerid;

    @JSONField(name = "prepayid")
    private String prepayid;

    /**
     * The signature arrives ready made; nothing here computes or verifies it.
     */
    @JSONField(name = "sign")
    private String sign;

    /**
     * Kept as text rather than a number, exactly as sent.
     */
    @JSONField(name = "timestamp")
    private String timestamp;

    public String getAppid() {
        return appid;
    }

    public String getInfo() {
        return info;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * info is left out; the other seven fields are printed.
     */
    @Override
    public String toString() {
        return "PayInfo{" +
                "appid='" + appid + '\'' +
                ", partnerid='" + partnerid + '\'' +
                ", prepayid='" + prepayid + '\'' +
                ", packageName='" + packageName + '\'' +
                ", noncestr='" + noncestr + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }
}
