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
        // The view is null after destroy(). Business errors show the message for their code, any
        // other failure the retry hint.
        if (presenter.view == null) return;
        presenter.view.signInError(presenter.errorMessage(e));
    }

    @Override
    public void onSuccess(RequestStatus status) {
        if (presenter.view == null) return;
    }
}
