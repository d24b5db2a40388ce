package com.lorrara.cheers.android.orders;

import android.os.Build;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorrara.cheers.android.R;

class OrdersAdapter$NormalViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.card_view) CardView cardView;
    @Bind(R.id.ripple) MaterialRippleLayout rippleView;
    @Bind(R.id.image_view) SimpleDraweeView imageView;
    @Bind(R.id.title_view) TextView titleView;
    @Bind(R.id.price_view) TextView priceView;
    @Bind(R.id.status_view) TextView statusView;
    @Bind(R.id.container_view) RelativeLayout containerView;

    /**
     * Binding comes first because cardView is used right after.
     */
    OrdersAdapter$NormalViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        // Below Lollipop, the card's corner-overlap prevention is turned off; Lollipop and later
        // keep the default.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            cardView.setPreventCornerOverlap(false);
        }
    }

}
