/*
 * Shows a section heading between groups of rows. bindView casts the item's content to a
 * SectionHeaderItem and copies its text into the title view.
 */
package com.lorrara.cheers.android.topicdetail;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.BindableViewHolder;

class DividerViewHolder extends BindableViewHolder<TopicDetailItem> {
    @Bind(R.id.divider_title)
    TextView title;

    DividerViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindView(TopicDetailItem item) {
        SectionHeaderItem headerItem = (SectionHeaderItem) item.content;
        this.title.setText(headerItem.text);
    }
}
