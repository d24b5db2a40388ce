/*
 * Dagger factory that returns the DealTopic held by the given TopicDetailModule. Every get returns
 * that same object, and a null topic fails with a NullPointerException rather than being injected.
 */
package com.lorrara.cheers.android.topicdetail;

import com.lorrara.cheers.android.common.api.DealTopic;

public final class TopicDetailModule_ProvideTopicFactory implements dagger.internal.Factory<DealTopic> {
    private final TopicDetailModule module;

    public TopicDetailModule_ProvideTopicFactory(TopicDetailModule module) {
        assert module != null;
        this.module = module;
    }

    public static dagger.internal.Factory<DealTopic> create(TopicDetailModule module) {
        return new TopicDetailModule_ProvideTopicFactory(module);
    }

    @Override
    public DealTopic get() {
        return dagger.internal.Preconditions.checkNotNull(module.provideTopic(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
