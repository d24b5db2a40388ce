package com.lorrara.cheers.android.orderdetail;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.BindableViewHolder;

class OrderDetailAdapter$NoticeViewHolder extends BindableViewHolder<OrderDetailItem> {
    @Bind(R.id.notice_view)
    TextView noticeView;

    OrderDetailAdapter$NoticeViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Notice text comes from the item's title; subtitle and other fields are ignored.
     */
    @Override
    public void bindView(OrderDetailItem orderDetailItem) {
        noticeView.setText(orderDetailItem.title);
    }

}
