/*
 * Dagger factory for TopicDetailPresenterImpl. get calls the constructor with values from the
 * context, account session, topic and view providers, in that order. Each call yields a new
 * presenter object.
 */
package com.lorrara.cheers.android.topicdetail;

import android.content.Context;

import com.lorrara.cheers.android.common.AccountSession;
import com.lorrara.cheers.android.common.api.DealTopic;

public final class TopicDetailPresenterImpl_Factory implements dagger.internal.Factory<TopicDetailPresenterImpl> {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<AccountSession> accountInfoProvider;
    private final javax.inject.Provider<DealTopic> dealTopicProvider;
    private final javax.inject.Provider<TopicDetailView> viewProvider;

    public TopicDetailPresenterImpl_Factory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AccountSession> accountInfoProvider, javax.inject.Provider<DealTopic> dealTopicProvider, javax.inject.Provider<TopicDetailView> viewProvider) {
        // These asserts check for null providers only when assertions are enabled.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert accountInfoProvider != null;
        this.accountInfoProvider = accountInfoProvider;
        assert dealTopicProvider != null;
        this.dealTopicProvider = dealTopicProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    public static dagger.internal.Factory<TopicDetailPresenterImpl> create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AccountSession> accountInfoProvider, javax.inject.Provider<DealTopic> dealTopicProvider, javax.inject.Provider<TopicDetailView> viewProvider) {
        return new TopicDetailPresenterImpl_Factory(contextProvider, accountInfoProvider, dealTopicProvider, viewProvider);
    }

    @Override
    public TopicDetailPresenterImpl get() {
        // Unlike the adapter factory, no members injector runs here, so the presenter receives
        // only what its constructor takes.
        return new TopicDetailPresenterImpl(contextProvider.get(), accountInfoProvider.get(), dealTopicProvider.get(), viewProvider.get());
    }
}
