/*
 * Holder for spacer and frame rows, whose layouts carry no item data; the adapter never binds it.
 */
package com.lorrara.cheers.android.orderdetail;

import android.view.View;

import com.lorrara.cheers.android.common.BindableViewHolder;

class PlaceholderViewHolder extends BindableViewHolder<OrderDetailItem> {

    PlaceholderViewHolder(View itemView) {
        super(itemView);
    }

}
