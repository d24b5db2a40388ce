/*
 * Receives the outcome of one order request for the pre-order presenter and passes it on to the
 * presenter's view. In both the success and the error case it first hides the progress indicator.
 */
package com.lorrara.cheers.android.preorder;

import com.lorrara.cheers.android.common.api.Order;

import rx.SingleSubscriber;

class OrderSubscriber extends SingleSubscriber<Order> {
    final PreOrderPresenterImpl presenter;

    OrderSubscriber(PreOrderPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Order order) {
        // With no view attached, the result is dropped and nothing is shown, so neither callback
        // touches a null view.
        if (presenter.view != null) {
            presenter.view.setProgressIndicator(false);
            presenter.view.orderSuccess(order);
        }
    }

    @Override
    public void onError(Throwable error) {
        // Business errors show the message for their code, any other failure the retry hint.
        if (presenter.view != null) {
            presenter.view.setProgressIndicator(false);
            presenter.view.orderError(presenter.errorMessage(error));
        }
    }
}
