/*
 * Shares the topic on click by passing the activity's current topic share option to AppInfo.share.
 * The topic is read at click time, not when the listener is built.
 */
package com.lorrara.cheers.android.topicdetail;

import android.view.View;

import com.lorrara.cheers.android.common.format.AppInfo;

class ShareClickListener implements View.OnClickListener {

    final TopicDetailActivity activity;

    ShareClickListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppInfo.share(activity, activity.topic.getShareOption());
    }
}
