/*
 * Collects the one module the root component needs and hands itself to ApplicationComponentImpl,
 * which reads appModule from this builder.
 */
package com.lorrara.cheers.android;

import dagger.internal.Preconditions;

/**
 * Builds the root component. The application module must be given before build().
 */
public final class ApplicationComponentBuilder {
    ApplicationModule appModule;

    ApplicationComponentBuilder() {
    }

    public ApplicationComponentBuilder applicationModule(ApplicationModule module) {
        // checkNotNull throws on null, so appModule is either unset or a real module.
        this.appModule = Preconditions.checkNotNull(module);
        return this;
    }

    public ApplicationComponent build() {
        if (appModule == null) {
            throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
        }
        return new ApplicationComponentImpl(this);
    }
}
