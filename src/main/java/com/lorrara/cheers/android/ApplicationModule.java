/*
 * Supplies application-wide objects: the application as Context, a lazily created AccountSession
 * over a private preference store, a vertical LinearLayoutManager, and a new CompositeSubscription
 * per call. Only the context and session methods depend on instance state; the other two are
 * static.
 */
package com.lorrara.cheers.android;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import com.lorrara.cheers.android.common.AccountSession;
import com.lorrara.base.PreferenceStore;
import com.lorrara.base.PreferenceStoreBuilder;

import dagger.Provides;
import rx.subscriptions.CompositeSubscription;

public class ApplicationModule {
    /**
     * Null until provideStorage first runs; after that it holds the one session returned on every
     * later call, even if a different Context is passed.
     */
    private AccountSession storage;
    private TruffleApplication application;

    public ApplicationModule(TruffleApplication application) {
        this.application = application;
    }

    @Provides
    Context provideContext() {
        return application;
    }

    @Provides
    AccountSession provideStorage(Context context) {
        // Created on first request and reused afterwards
        if (storage == null) {
            PreferenceStore preferenceStore = new PreferenceStoreBuilder(context)
                    .setNameSpace("ns_account")
                    .setMode(Context.MODE_PRIVATE)
                    .build();

            storage = new AccountSession(preferenceStore);
        }
        return storage;
    }

    @Provides
    public static LinearLayoutManager provideLayoutManager(Context context) {
        // VERTICAL with reverseLayout false lists items top to bottom.
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    @Provides
    public static CompositeSubscription provideCompositeSubscription() {
        return new CompositeSubscription();
    }
}
