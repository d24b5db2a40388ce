/*
 * Dagger factory that returns the TopicDetailView held by the given TopicDetailModule. Each get
 * yields that same view, and a null view throws a NullPointerException when it is requested.
 */
package com.lorrara.cheers.android.topicdetail;

public final class TopicDetailModule_ProvideViewFactory implements dagger.internal.Factory<TopicDetailView> {
    private final TopicDetailModule module;

    public TopicDetailModule_ProvideViewFactory(TopicDetailModule module) {
        assert module != null;
        this.module = module;
    }

    public static dagger.internal.Factory<TopicDetailView> create(TopicDetailModule module) {
        return new TopicDetailModule_ProvideViewFactory(module);
    }

    @Override
    public TopicDetailView get() {
        return dagger.internal.Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
