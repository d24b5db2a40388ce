/*
 * Binds the sign-in view given to the constructor, and exposes SignInPresenterImpl as the
 * SignInPresenter for injection.
 */
package com.lorrara.cheers.android.account;

import dagger.Provides;

public class SignInModule {
    private SignInView view;

    public SignInModule(SignInView view) {
        this.view = view;
    }

    @Provides
    public SignInView provideView() {
        return view;
    }

    @Provides
    public SignInPresenter providePresenter(SignInPresenterImpl presenter) {
        return presenter;
    }

}
