// Stand-in for the old WeChat SDK's WXAPIFactory (com.tencent.mm.sdk.openapi). The WeChat SDK
// served today lives in com.tencent.mm.opensdk, not the package the app imports. Billing
// stand-in: no WeChat app is installed here, so isWXAppInstalled() answers false unless a test
// calls setWXAppInstalled; sendReq only records the last request. Nothing ever reports a payment.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {
    private static boolean wxAppInstalled;

    /**
     * For tests only.
     */
    public static void setWXAppInstalled(boolean installed) {
        wxAppInstalled = installed;
    }

    /**
     * Context and appId are ignored; each call makes a new api, so getLastReq sees only that api's
     * requests.
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi();
    }

    public static final class StandInApi implements IWXAPI {
        private PayReq lastReq;

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return wxAppInstalled;
        }

        @Override
        public boolean sendReq(PayReq req) {
            lastReq = req;
            return true;
        }

        public PayReq getLastReq() {
            return lastReq;
        }
    }
}
