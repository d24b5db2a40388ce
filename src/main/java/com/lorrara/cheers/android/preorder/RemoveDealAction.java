/*
 * Handles a tap on a row's remove control: it takes the row's deal item from the view tag, asks
 * the presenter to remove one unit, and shows the resulting count.
 */
package com.lorrara.cheers.android.preorder;

import android.view.View;

import rx.functions.Action1;

class RemoveDealAction implements Action1<Void> {
    final PreOrderAdapter.OrderItemViewHolder holder;
    final View view;
    final PreOrderPresenter presenter;

    RemoveDealAction(PreOrderAdapter.OrderItemViewHolder orderItemViewHolder, View view, PreOrderPresenter preOrderPresenter) {
        this.holder = orderItemViewHolder;
        this.view = view;
        this.presenter = preOrderPresenter;
    }

    @Override
    public void call(Void aVoid) {
        holder.countView.clearFocus();
        OrderListItem item = (OrderListItem) view.getTag();
        // Gives 0 when the item was not in the cart or has just been dropped.
        int count = presenter.removeDeal(item.dealItem);
        holder.countView.setText(String.valueOf(count));
    }
}
