/*
 * The factory is stateless, so one enum constant serves all callers. Each get still returns a new
 * CompositeSubscription, so two presenters built from it do not share subscriptions.
 */
package com.lorrara.cheers.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import rx.subscriptions.CompositeSubscription;

public enum ApplicationModule_ProvideCompositeSubscriptionFactory implements Factory<CompositeSubscription> {
    INSTANCE;

    public static Factory<CompositeSubscription> create() {
        return INSTANCE;
    }

    @Override
    public CompositeSubscription get() {
        return Preconditions.checkNotNull(ApplicationModule.provideCompositeSubscription(),  "Cannot return null from a non-@Nullable @Provides method");
    }
}
