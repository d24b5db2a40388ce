// Stand-in for the old WeChat SDK's IWXAPI (com.tencent.mm.sdk.openapi). The WeChat SDK served
// today lives in com.tencent.mm.opensdk, not the package the app imports. Billing stand-in: see
// WXAPIFactory for how it answers.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /**
     * The SDK's sendReq takes any BaseReq, not only PayReq.
     */
    boolean sendReq(PayReq req);
}
