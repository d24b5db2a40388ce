/*
 * Delivers the built row list to the screen when renderData completes, hiding the progress
 * indicator first; nothing happens once the presenter's view is null.
 */
package com.lorrara.cheers.android.preorder;

import java.util.List;

import rx.functions.Action1;

class OrderListAction implements Action1<List<OrderListItem>> {
    final PreOrderPresenterImpl presenter;

    OrderListAction(PreOrderPresenterImpl preOrderPresenter) {

        this.presenter = preOrderPresenter;
    }

    @Override
    public void call(List<OrderListItem> orderList) {
        if (presenter.view == null) return;

        presenter.view.setProgressIndicator(false);
        presenter.view.showOrder(orderList);
    }
}
