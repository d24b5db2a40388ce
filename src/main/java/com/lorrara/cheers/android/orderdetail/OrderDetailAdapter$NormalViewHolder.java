package com.lorrara.cheers.android.orderdetail;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.BindableViewHolder;

class OrderDetailAdapter$NormalViewHolder extends BindableViewHolder<OrderDetailItem> {

    @Bind(R.id.title_view)
    TextView titleView;
    @Bind(R.id.subtitle_view)
    TextView subtitleView;
    @Bind(R.id.divider)
    View dividerView;

    OrderDetailAdapter$NormalViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindView(OrderDetailItem orderDetailItem) {
        titleView.setText(orderDetailItem.title);
        // Both branches set the flag explicitly because holders are recycled; without the else a
        // reused row would keep its strike-through.
        if(orderDetailItem.strikeThrough){
            titleView.setPaintFlags(titleView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }else {
            titleView.setPaintFlags((titleView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG));
        }
        subtitleView.setText(orderDetailItem.subtitle);
        // Same reason: visibility is restored here, not only hidden.
        if(orderDetailItem.hideDivider){
            dividerView.setVisibility(View.GONE);
        }else {
            dividerView.setVisibility(View.VISIBLE);
        }
    }
}
