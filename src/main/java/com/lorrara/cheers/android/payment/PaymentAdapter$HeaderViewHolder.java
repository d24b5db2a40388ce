package com.lorrara.cheers.android.payment;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.BindableViewHolder;

class PaymentAdapter$HeaderViewHolder extends BindableViewHolder<PaymentItem> {
    @Bind(R.id.image_view) SimpleDraweeView imageView;
    @Bind(R.id.title_view) TextView titleView;
    @Bind(R.id.arrow) ImageView arrowView;

    PaymentAdapter$HeaderViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindView(PaymentItem model) {
        // imageUrl must not be null here, because Uri.parse rejects null.
        imageView.setImageURI(Uri.parse(model.imageUrl));
        titleView.setText(model.title);
        // The arrow is always hidden in this header.
        arrowView.setVisibility(View.GONE);
    }
}
