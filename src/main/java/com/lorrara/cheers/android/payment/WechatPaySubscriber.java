/*
 * Turns the server's pay info into a WeChat PayReq and sends it through the presenter's wxApi; on
 * failure it shows the retry hint instead. Both paths turn off the progress indicator and skip
 * everything once the presenter's view is gone.
 */
package com.lorrara.cheers.android.payment;

import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.api.PayInfo;

import rx.SingleSubscriber;

class WechatPaySubscriber extends SingleSubscriber<PayInfo> {
    final PaymentPresenterImpl presenter;

    WechatPaySubscriber(PaymentPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable e) {
        if (presenter.view != null) {
            presenter.view.setProgressIndicator(false);
            presenter.view.showMessage(presenter.context.getString(R.string.retry_hint));
        }
    }

    @Override
    public void onSuccess(PayInfo payInfo) {
        if (presenter.view != null) {
            presenter.view.setProgressIndicator(false);
            // Each PayInfo field is copied unchanged into the request. sendReq only hands the
            // request to WeChat, and the payment's result is not reported to this subscriber.
            com.tencent.mm.sdk.modelpay.PayReq req = new com.tencent.mm.sdk.modelpay.PayReq();
            req.appId = payInfo.getAppid();
            req.partnerId = payInfo.getPartnerid();
            req.prepayId = payInfo.getPrepayid();
            req.packageValue = payInfo.getPackageName();
            req.nonceStr = payInfo.getNoncestr();
            req.timeStamp = payInfo.getTimestamp();
            req.sign = payInfo.getSign();
            presenter.wxApi.sendReq(req);
        }
    }
}
