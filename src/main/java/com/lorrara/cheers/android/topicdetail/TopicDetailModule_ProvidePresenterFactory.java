/*
 * Dagger factory that gets a TopicDetailPresenterImpl from its provider and returns it through
 * TopicDetailModule.providePresenter as the TopicDetailPresenter interface.
 */
package com.lorrara.cheers.android.topicdetail;

public final class TopicDetailModule_ProvidePresenterFactory implements dagger.internal.Factory<TopicDetailPresenter> {
    private final javax.inject.Provider<TopicDetailPresenterImpl> presenterImplProvider;

    public TopicDetailModule_ProvidePresenterFactory(javax.inject.Provider<TopicDetailPresenterImpl> presenterImplProvider) {
        assert presenterImplProvider != null;
        this.presenterImplProvider = presenterImplProvider;
    }

    public static dagger.internal.Factory<TopicDetailPresenter> create(javax.inject.Provider<TopicDetailPresenterImpl> presenterImplProvider) {
        return new TopicDetailModule_ProvidePresenterFactory(presenterImplProvider);
    }

    @Override
    public TopicDetailPresenter get() {
        // checkNotNull throws a NullPointerException with this message if the binding yields null,
        // because providePresenter is not marked @Nullable.
        return dagger.internal.Preconditions.checkNotNull(TopicDetailModule.providePresenter(presenterImplProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
