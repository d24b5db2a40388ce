/*
 * Puts "0" back into a row's count field when the field loses focus while empty, so the field
 * never stays blank after editing ends.
 */
package com.lorrara.cheers.android.preorder;

import com.lorrara.base.util.CommonUtils;

import rx.functions.Action1;

class EmptyCountResetAction implements Action1<Boolean> {
    final PreOrderAdapter adapter;
    final PreOrderAdapter.OrderItemViewHolder holder;

    EmptyCountResetAction(PreOrderAdapter preOrderAdapter, PreOrderAdapter.OrderItemViewHolder orderItemViewHolder) {
        this.adapter = preOrderAdapter;
        this.holder = orderItemViewHolder;
    }

    @Override
    public void call(Boolean hasFocus) {
        // Only focus loss triggers the reset; while focused, an empty field keeps its blank text.
        if (!hasFocus &&
                CommonUtils.isEmpty(holder.countView.getText().toString())) {
            holder.countView.setText("0");
        }
    }
}
