package com.lorrara.cheers.android.topicdetail;

import java.util.List;

import rx.functions.Action1;

class ContentSubscriber implements Action1<List<TopicDetailItem>> {
    final TopicDetailPresenterImpl presenter;
    final boolean append;

    ContentSubscriber(TopicDetailPresenterImpl presenter, boolean append) {
        this.presenter = presenter;
        this.append = append;
    }

    @Override
    public void call(List<TopicDetailItem> topicDetailItems) {
        // view is null after destroy, so results that arrive later are dropped.
        if(presenter.view != null) {
            presenter.view.showContent(topicDetailItems, append);
        }
    }
}
