/*
 * Shows the hero header of a topic. bindView casts the item's content to a HeroItem and loads its
 * picture URI into imageView and its cover URI into coverView.
 */
package com.lorrara.cheers.android.topicdetail;

import android.view.View;

import butterknife.Bind;

import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.BindableViewHolder;
import com.lorrara.cheers.android.common.view.ThreeTwoImageView;

class ImageViewHolder extends BindableViewHolder<TopicDetailItem> {
    @Bind(R.id.image_view)
    ThreeTwoImageView imageView;
    @Bind(R.id.cover_view)
    ThreeTwoImageView coverView;

    ImageViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindView(TopicDetailItem item) {
        HeroItem heroItem = (HeroItem) item.content;

        this.imageView.setImageURI(heroItem.heroPicUri);
        this.coverView.setImageURI(heroItem.heroCoverUri);
    }
}
