/*
 * Handles a tap on a row's add control: it reads the row's deal item from the view tag, asks the
 * presenter to add one unit, and writes the new count into the row's count field.
 */
package com.lorrara.cheers.android.preorder;

import android.view.View;

import rx.functions.Action1;

class AddDealAction implements Action1<Void> {
    final PreOrderAdapter.OrderItemViewHolder holder;
    final View view;
    final PreOrderPresenter presenter;

    AddDealAction(PreOrderAdapter.OrderItemViewHolder orderItemViewHolder, View view, PreOrderPresenter preOrderPresenter) {
        this.holder = orderItemViewHolder;
        this.view = view;
        this.presenter = preOrderPresenter;
    }


    @Override
    public void call(Void aVoid) {
        holder.countView.clearFocus();
        OrderListItem item = (OrderListItem) view.getTag();
        // The presenter returns the quantity after the increment, so the shown text matches the
        // cart entry.
        int count = presenter.addDeal(item.dealItem);
        holder.countView.setText(String.valueOf(count));
    }
}
