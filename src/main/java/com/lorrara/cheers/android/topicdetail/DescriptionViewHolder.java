/*
 * Shows a topic's title and description text. The holder expects the item's content to be a
 * TopicInfoItem; any other content type fails the cast in bindView.
 */
package com.lorrara.cheers.android.topicdetail;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.BindableViewHolder;

class DescriptionViewHolder extends BindableViewHolder<TopicDetailItem> {
    @Bind(R.id.title_view)
    TextView titleView;
    @Bind(R.id.body_view)
    TextView bodyView;

    DescriptionViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindView(TopicDetailItem item) {
        TopicInfoItem topicInfoItem = (TopicInfoItem) item.content;
        this.titleView.setText(topicInfoItem.title);
        this.bodyView.setText(topicInfoItem.description);
    }
}
