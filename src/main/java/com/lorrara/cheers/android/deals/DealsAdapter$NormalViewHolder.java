package com.lorrara.cheers.android.deals;

import android.os.Build;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.view.ThreeTwoImageView;

/**
 * Deal card. Click handling is attached to rippleView by DealsAdapter, not here.
 */
class DealsAdapter$NormalViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.card_view)
    CardView cardView;

    @Bind(R.id.ripple)
    MaterialRippleLayout rippleView;

    @Bind(R.id.image_view)
    ThreeTwoImageView imageView;

    @Bind(R.id.title_view)
    TextView titleView;

    @Bind(R.id.location_view)
    TextView locationView;

    @Bind(R.id.price_view)
    TextView priceView;

    @Bind(R.id.container_view)
    RelativeLayout containerView;

    DealsAdapter$NormalViewHolder(View itemView) {
        super(itemView);

        // Must come before the next line, which uses imageView.
        ButterKnife.bind(this, itemView);
        // The placeholder stays visible until the cover image has loaded.
        imageView.getHierarchy().setPlaceholderImage(R.drawable.placeholder);

        // Below Lollipop, CardView pads its content to keep it clear of the rounded corners.
        // Turning that off lets the content reach the card edges.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            cardView.setPreventCornerOverlap(false);
        }
    }

}
