/*
 * Builds the end-of-page footer once in the constructor: the spinner is hidden and the end image
 * shown. There is no bindView override, and the adapter never binds view type 5.
 */
package com.lorrara.cheers.android.topicdetail;

import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.BindableViewHolder;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

class FooterViewHolder extends BindableViewHolder<TopicDetailItem> {
    @Bind(R.id.page_loading)
    MaterialProgressBar progress;
    @Bind(R.id.page_end)
    ImageView end;

    FooterViewHolder(View itemView) {
        super(itemView);
        progress.setVisibility(View.GONE);
        end.setVisibility(View.VISIBLE);
    }
}
