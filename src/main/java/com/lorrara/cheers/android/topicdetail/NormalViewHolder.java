/*
 * Shows one deal as a card with cover image, name, vendor address and price text. The constructor
 * sets the image placeholder and the card's corner handling once per holder. bindView copies the
 * DealCardItem fields into the views and leaves the deal on the container's tag.
 */
package com.lorrara.cheers.android.topicdetail;

import android.os.Build;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.balysv.materialripple.MaterialRippleLayout;
import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.BindableViewHolder;
import com.lorrara.cheers.android.common.view.ThreeTwoImageView;

class NormalViewHolder extends BindableViewHolder<TopicDetailItem> {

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

    NormalViewHolder(View itemView) {
        super(itemView);

        // The placeholder is set once here rather than in bindView, because recycled holders keep
        // their image hierarchy.
        this.imageView.getHierarchy().setPlaceholderImage(R.drawable.placeholder);

        // Below Lollipop, CardView adds padding to keep content out of its rounded corners;
        // turning that off lets content reach the corners on older devices.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            this.cardView.setPreventCornerOverlap(false);
        }
    }

    @Override
    public void bindView(TopicDetailItem item) {
        DealCardItem dealItem = (DealCardItem) item.content;
        this.imageView.setImageURI(dealItem.coverUri);
        this.titleView.setText(dealItem.name);
        this.locationView.setText(dealItem.vendorAddress);
        this.priceView.setText(dealItem.priceText);

        // The Deal is stored on the container view's tag for code that reads it back from that
        // view.
        this.containerView.setTag(dealItem.deal);
    }
}
