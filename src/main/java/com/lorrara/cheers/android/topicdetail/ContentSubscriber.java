/*
 * Hands the mapped row list to the view, with the couponChanged flag fixed when this subscriber
 * was built; if destroy has already cleared the view, the list is dropped.
 */
package com.lorrara.cheers.android.topicdetail;

import java.util.List;

import rx.functions.Action1;

class ContentSubscriber implements Action1<List<TopicDetailItem>> {
    final TopicDetailPresenterImpl presenter;
    final boolean couponChanged;

    ContentSubscriber(TopicDetailPresenterImpl presenter, boolean couponChanged) {
        this.presenter = presenter;
        this.couponChanged = couponChanged;
    }

    @Override
    public void call(List<TopicDetailItem> topicDetailItems) {
        if(presenter.view != null) {
            presenter.view.showContent(topicDetailItems, couponChanged);
        }
    }
}
