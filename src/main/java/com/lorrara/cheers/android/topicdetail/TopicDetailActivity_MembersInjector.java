/*
 * Dagger members injector for TopicDetailActivity. It keeps one provider per injected field, and
 * injectMembers asks each one for a value and assigns it to the activity's presenter,
 * layoutManager, adapter and accountManager fields. The static inject methods each set a single
 * field from a given provider, so fields can be filled one at a time.
 */
package com.lorrara.cheers.android.topicdetail;

import android.support.v7.widget.LinearLayoutManager;

import com.lorrara.cheers.android.common.AccountSession;

public final class TopicDetailActivity_MembersInjector implements dagger.MembersInjector<TopicDetailActivity> {
    /**
     * Providers are read at injection time, not at construction, so each injectMembers call asks
     * every provider again; whether that yields a new object depends on the provider's scope.
     */
    private final javax.inject.Provider<TopicDetailPresenter> presenterProvider;
    private final javax.inject.Provider<LinearLayoutManager> layoutManagerProvider;
    private final javax.inject.Provider<TopicDetailAdapter> adapterProvider;
    private final javax.inject.Provider<AccountSession> accountInfoProvider;

    public TopicDetailActivity_MembersInjector(javax.inject.Provider<TopicDetailPresenter> presenterProvider, javax.inject.Provider<LinearLayoutManager> layoutManagerProvider, javax.inject.Provider<TopicDetailAdapter> adapterProvider, javax.inject.Provider<AccountSession> accountInfoProvider) {
        // These asserts reject null providers only when the JVM runs with assertions enabled;
        // otherwise a null provider shows up later as a NullPointerException in injectMembers.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert layoutManagerProvider != null;
        this.layoutManagerProvider = layoutManagerProvider;
        assert adapterProvider != null;
        this.adapterProvider = adapterProvider;
        assert accountInfoProvider != null;
        this.accountInfoProvider = accountInfoProvider;
    }

    public static dagger.MembersInjector<TopicDetailActivity> create(javax.inject.Provider<TopicDetailPresenter> presenterProvider, javax.inject.Provider<LinearLayoutManager> layoutManagerProvider, javax.inject.Provider<TopicDetailAdapter> adapterProvider, javax.inject.Provider<AccountSession> accountInfoProvider) {
        return new TopicDetailActivity_MembersInjector(presenterProvider, layoutManagerProvider, adapterProvider, accountInfoProvider);
    }

    @Override
    public void injectMembers(TopicDetailActivity instance) {
        // A null activity is rejected with an explicit message before any provider is consulted.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
        instance.layoutManager = layoutManagerProvider.get();
        instance.adapter = adapterProvider.get();
        // The value from accountInfoProvider is stored in the field named accountManager.
        instance.accountManager = accountInfoProvider.get();
    }

    /**
     * These static methods have no null check on the instance; each one writes the same field that
     * injectMembers fills for it.
     */
    public static void injectMPresenter(TopicDetailActivity instance, javax.inject.Provider<TopicDetailPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }

    public static void injectMLayoutManager(TopicDetailActivity instance, javax.inject.Provider<LinearLayoutManager> layoutManagerProvider) {
        instance.layoutManager = layoutManagerProvider.get();
    }

    public static void injectMAdapter(TopicDetailActivity instance, javax.inject.Provider<TopicDetailAdapter> adapterProvider) {
        instance.adapter = adapterProvider.get();
    }

    public static void injectMAccountInfo(TopicDetailActivity instance, javax.inject.Provider<AccountSession> accountInfoProvider) {
        instance.accountManager = accountInfoProvider.get();
    }
}
