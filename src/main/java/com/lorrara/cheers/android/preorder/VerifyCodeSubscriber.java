package com.lorrara.cheers.android.preorder;

import com.lorrara.cheers.android.common.api.RequestStatus;

import rx.SingleSubscriber;

/**
 * Result of sendVerifyCode.
 */
class VerifyCodeSubscriber extends SingleSubscriber<RequestStatus> {
    final PreOrderPresenterImpl presenter;

    VerifyCodeSubscriber(PreOrderPresenterImpl preOrderPresenter) {
        this.presenter = preOrderPresenter;
    }

    @Override
    public void onError(Throwable e) {
        // The view is null after destroy(); nothing here touches it.
        if (presenter.view == null) return;
    }

    @Override
    public void onSuccess(RequestStatus status) {
        if (presenter.view == null) return;
    }
}
