/*
 * Sends each edit of a row's count field to the presenter as the new quantity for that row's deal
 * item, and enables the row's remove control only while the quantity is above zero.
 */
package com.lorrara.cheers.android.preorder;

import android.view.View;

import com.lorrara.base.util.CommonUtils;

import rx.functions.Action1;

class CountChangeAction implements Action1<CharSequence> {
    final PreOrderAdapter.OrderItemViewHolder holder;
    final View view;
    final PreOrderPresenter presenter;

    CountChangeAction(PreOrderAdapter.OrderItemViewHolder orderItemViewHolder, View view, PreOrderPresenter preOrderPresenter) {
        this.holder = orderItemViewHolder;
        this.view = view;
        this.presenter = preOrderPresenter;
    }

    @Override
    public void call(CharSequence s) {
        OrderListItem item = (OrderListItem) view.getTag();
        // A view whose tag holds no OrderListItem is ignored.
        if (item == null) return;
        int quantity;
        if (CommonUtils.isEmpty(s)) {
            quantity = 0;
        } else {
            quantity = Integer.valueOf(s.toString());
            // A value over 1000 is replaced by 1000 in the field and is not sent to the presenter
            // here; for example, typing 1500 shows 1000.
            if (quantity > 1000) {
                holder.countView.setText(String.valueOf(1000));
                return;
            }
        }
        presenter.updateDealCount(item.dealItem, quantity);
        holder.removeView.setEnabled(quantity != 0);
    }
}
