/*
 * Dagger factory for TopicDetailAdapter. get builds a new adapter from the context, view and
 * presenter providers, then runs the members injector on it before returning it. Constructor
 * arguments are therefore set first, and field injection happens second.
 */
package com.lorrara.cheers.android.topicdetail;

import android.content.Context;

public final class TopicDetailAdapter_Factory implements dagger.internal.Factory<TopicDetailAdapter> {
    private final dagger.MembersInjector<TopicDetailAdapter> membersInjector;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<TopicDetailView> viewProvider;
    private final javax.inject.Provider<TopicDetailPresenter> presenterProvider;

    public TopicDetailAdapter_Factory(dagger.MembersInjector<TopicDetailAdapter> membersInjector, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<TopicDetailView> viewProvider, javax.inject.Provider<TopicDetailPresenter> presenterProvider) {
        // These null checks take effect only when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static dagger.internal.Factory<TopicDetailAdapter> create(dagger.MembersInjector<TopicDetailAdapter> membersInjector, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<TopicDetailView> viewProvider, javax.inject.Provider<TopicDetailPresenter> presenterProvider) {
        return new TopicDetailAdapter_Factory(membersInjector, contextProvider, viewProvider, presenterProvider);
    }

    @Override
    public TopicDetailAdapter get() {
        // Each call creates a separate adapter and reads every provider again;
        // MembersInjectors.injectMembers returns the same instance it injected.
        return dagger.internal.MembersInjectors.injectMembers(membersInjector, new TopicDetailAdapter(contextProvider.get(), viewProvider.get(), presenterProvider.get()));
    }
}
