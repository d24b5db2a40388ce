/*
 * Receives the pay info for an Alipay payment, runs the Alipay checkout with it and reports back
 * through the presenter's view. onSuccess passes payInfo.getInfo() to the SDK's PayTask and calls
 * paySuccess only when PayResult reports the sign as valid. onError turns off the progress
 * indicator and shows the retry hint. Both paths skip the view once the presenter has cleared it.
 */
package com.lorrara.cheers.android.payment;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.api.PayInfo;
import com.lorrara.cheers.android.common.codec.PayResult;

import rx.SingleSubscriber;

class AlipaySubscriber extends SingleSubscriber<PayInfo> {
    final PaymentPresenterImpl presenter;
    final Activity activity;

    AlipaySubscriber(PaymentPresenterImpl presenter, Activity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public void onError(Throwable e) {
        // Called on the request's io thread, so the view is told on the main thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (presenter.view != null) {
                    presenter.view.setProgressIndicator(false);
                    presenter.view.showMessage(presenter.context.getString(R.string.retry_hint));
                }
            }
        });
    }

    @Override
    public void onSuccess(PayInfo payInfo) {
        if (presenter.view != null) {
            // PayTask.pay blocks until the Alipay flow returns its result string. It is called on
            // whatever thread delivered the value, without the UI-thread hop that onError makes.
            PayTask alipay = new PayTask(activity);
            String result = alipay.pay(payInfo.getInfo());
            if (new PayResult(result).isSignOk()) {
                presenter.view.paySuccess();
            }
        }
    }
}
