/*
 * Dagger module that supplies the view and topic given at construction, and binds the presenter
 * and adapter interfaces to their concrete classes. One module instance therefore serves exactly
 * one screen and one topic.
 */
package com.lorrara.cheers.android.topicdetail;

import com.lorrara.base.BaseDataAdapter;
import com.lorrara.cheers.android.common.api.DealTopic;

import dagger.Provides;

public class TopicDetailModule {

    private TopicDetailView view;
    private DealTopic topic;

    public TopicDetailModule(TopicDetailView view, DealTopic topic) {
        this.view = view;
        this.topic = topic;
    }

    @Provides
    public TopicDetailView provideView() {
        return this.view;
    }

    @Provides
    public DealTopic provideTopic() {
        return this.topic;
    }

    /**
     * Static binding methods need no module instance to run.
     */
    @Provides
    public static TopicDetailPresenter providePresenter(TopicDetailPresenterImpl presenter) {
        return presenter;
    }

    @Provides
    public static BaseDataAdapter provideAdapter(TopicDetailAdapter adapter) {
        return adapter;
    }
}
