package com.lorrara.cheers.android.deals;

import android.os.Build;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorrara.cheers.android.R;

/**
 * Topic card with a hero image and a cover image. The adapter attaches the click handling to
 * rippleView.
 */
class DealsAdapter$TopicViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.card_view)
    CardView cardView;

    @Bind(R.id.ripple)
    MaterialRippleLayout rippleView;

    @Bind(R.id.hero_image_view)
    SimpleDraweeView heroImage;

    @Bind(R.id.cover_image_view)
    SimpleDraweeView coverImage;

    @Bind(R.id.container_view)
    RelativeLayout containerView;

    DealsAdapter$TopicViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        // Only heroImage gets a placeholder. coverImage shows nothing until its image loads.
        heroImage.getHierarchy().setPlaceholderImage(R.drawable.placeholder);

        // Same pre-Lollipop corner padding change as on the deal card.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            cardView.setPreventCornerOverlap(false);
        }
    }


}
