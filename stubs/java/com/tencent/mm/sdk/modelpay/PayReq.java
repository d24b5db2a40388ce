// Stand-in for the old WeChat SDK's PayReq (com.tencent.mm.sdk.modelpay). The WeChat SDK served
// today lives in com.tencent.mm.opensdk, not the package the app imports. Holds only the fields
// the app fills in.
package com.tencent.mm.sdk.modelpay;

/**
 * The SDK's PayReq extends BaseReq; this one extends nothing.
 */
public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
