/*
 * Opens the deal detail screen for a clicked deal card, using the Deal stored as the clicked
 * view's tag; the tag must be a Deal or null for the cast to succeed.
 */
package com.lorrara.cheers.android.topicdetail;

import android.view.View;

import com.lorrara.cheers.android.common.api.Deal;

class DealClickListener implements View.OnClickListener {
    final TopicDetailAdapter adapter;

    DealClickListener(TopicDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Deal deal = (Deal) v.getTag();
        adapter.view.showDealDetail(deal);
    }
}
