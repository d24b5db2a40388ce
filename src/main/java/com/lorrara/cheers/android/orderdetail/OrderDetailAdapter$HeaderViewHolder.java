package com.lorrara.cheers.android.orderdetail;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.BindableViewHolder;

class OrderDetailAdapter$HeaderViewHolder extends BindableViewHolder<OrderDetailItem>{

    @Bind(R.id.image_view)
    SimpleDraweeView imageView;
    @Bind(R.id.title_view)
    TextView titleView;
    OrderDetailAdapter$HeaderViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Title and image are both overwritten on every bind, so a recycled header shows nothing from
     * an earlier item.
     */
    @Override
    public void bindView(OrderDetailItem orderDetailItem) {
        imageView.setImageURI(Uri.parse(orderDetailItem.imageUrl));
        titleView.setText(orderDetailItem.title);
    }
}
