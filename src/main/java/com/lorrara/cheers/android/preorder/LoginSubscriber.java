/*
 * Receives the result of a phone-and-code sign-in. On success it stores the session and at once
 * places the order for the deal it was given.
 */
package com.lorrara.cheers.android.preorder;

import com.lorrara.cheers.android.common.api.Deal;
import com.lorrara.cheers.android.common.api.OAuthToken;

import rx.SingleSubscriber;

class LoginSubscriber extends SingleSubscriber<OAuthToken> {
    final PreOrderPresenterImpl presenter;
    final String phone;
    final Deal deal;

    LoginSubscriber(PreOrderPresenterImpl preOrderPresenter, String phone, Deal deal) {
        this.presenter = preOrderPresenter;
        this.phone = phone;
        this.deal = deal;
    }

    @Override
    public void onError(Throwable e) {
        // After destroy() the presenter's view is null, so a result that arrives late is dropped.
        if (presenter.view == null) return;
        presenter.view.setProgressIndicator(false);
        // Business errors show the message for their code, any other failure the retry hint.
        presenter.view.signInError(presenter.errorMessage(e));
    }

    @Override
    public void onSuccess(OAuthToken oAuthToken) {
        if (presenter.view == null) return;
        presenter.view.setProgressIndicator(false);
        // The login must be recorded before submit, because submit sends the account session along
        // with the cart.
        presenter.accountInfo.login(phone, oAuthToken);
        presenter.submit(deal);
    }
}
