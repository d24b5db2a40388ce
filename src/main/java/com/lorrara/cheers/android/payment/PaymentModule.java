/*
 * Supplies the payment screen's bindings: the view given to the constructor, PaymentPresenterImpl
 * as PaymentPresenter, PaymentAdapter as BaseDataAdapter, and a WeChat API client.
 */
package com.lorrara.cheers.android.payment;

import android.content.Context;

import com.lorrara.base.BaseDataAdapter;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import dagger.Provides;

public class PaymentModule {
    private PaymentView view;

    public PaymentModule(PaymentView view) {
        this.view = view;
    }

    @Provides
    PaymentPresenter providePresenter(PaymentPresenterImpl presenter) {
        return presenter;
    }

    @Provides
    PaymentView provideView() {
        return view;
    }

    @Provides
    public BaseDataAdapter provideAdapter(PaymentAdapter adapter) {
        return adapter;
    }

    @Provides
    public IWXAPI provideWxApi(Context context) {
        // The client is created and registered with the same app id before it is returned, so each
        // call yields a new registered instance.
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        return api;
    }
}
