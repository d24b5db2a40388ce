/*
 * Receives the built rows on the main thread, turns off the progress indicator and shows them; the
 * null check skips this once destroy has cleared the presenter's view.
 */
package com.lorrara.cheers.android.payment;

import java.util.List;

import rx.functions.Action1;

class RenderSubscriber implements Action1<List<PaymentItem>> {
    final PaymentPresenterImpl presenter;

    RenderSubscriber(PaymentPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(List<PaymentItem> paymentItems) {
        if (presenter.view != null) {
            presenter.view.setProgressIndicator(false);
            presenter.view.showPaymentInfo(paymentItems);
        }
    }
}
