/*
 * Reads the DealTopic stored in the clicked view's tag and asks the adapter's view to open that
 * topic's detail.
 */
package com.lorrara.cheers.android.deals;

import android.view.View;

import com.lorrara.cheers.android.common.api.DealTopic;

class TopicClickListener implements View.OnClickListener {

    final DealsAdapter adapter;

    TopicClickListener(DealsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        DealTopic topic = (DealTopic) v.getTag();
        adapter.view.showTopicDetail(topic);
    }
}
