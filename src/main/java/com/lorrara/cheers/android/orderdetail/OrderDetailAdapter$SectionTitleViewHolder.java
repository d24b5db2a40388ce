package com.lorrara.cheers.android.orderdetail;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.BindableViewHolder;

class OrderDetailAdapter$SectionTitleViewHolder extends BindableViewHolder<OrderDetailItem> {
    @Bind(R.id.title_view)
    TextView titleView;
    OrderDetailAdapter$SectionTitleViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Only the item's title is shown; other fields are ignored for sections.
     */
    @Override
    public void bindView(OrderDetailItem orderDetailItem) {
        titleView.setText(orderDetailItem.title);
    }
}
