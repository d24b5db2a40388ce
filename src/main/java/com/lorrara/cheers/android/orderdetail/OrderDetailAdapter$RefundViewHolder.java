package com.lorrara.cheers.android.orderdetail;

import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.BindableViewHolder;

/**
 * Not rebound: onBindViewHolder skips refund rows, so only its click matters.
 */
class OrderDetailAdapter$RefundViewHolder extends BindableViewHolder<OrderDetailItem> {

    @Bind(R.id.refund)
    Button refundView;
    OrderDetailAdapter$RefundViewHolder(View itemView) {
        super(itemView);
    }

}
