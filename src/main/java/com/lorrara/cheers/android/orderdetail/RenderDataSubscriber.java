/*
 * Shows the mapped order rows, or a retry view on failure, and ignores any result that arrives
 * after the presenter is destroyed.
 */
package com.lorrara.cheers.android.orderdetail;

import java.util.List;

import rx.SingleSubscriber;

class RenderDataSubscriber extends SingleSubscriber<List<OrderDetailItem>> {
    final OrderDetailPresenterImpl presenter;

    RenderDataSubscriber(OrderDetailPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable e) {
        if (presenter.view != null) {
            presenter.view.setProgressIndicator(false);
            presenter.view.setRetryView(true);
        }
    }

    @Override
    public void onSuccess(List<OrderDetailItem> items) {
        if (presenter.view != null) {
            // The mapper set orderClosed before this list was delivered; a closed order hides the
            // action bar.
            presenter.view.setActionBarVisibility(!presenter.orderClosed);
            presenter.view.setProgressIndicator(false);
            presenter.view.showOrderDetail(items);
        }
    }
}
