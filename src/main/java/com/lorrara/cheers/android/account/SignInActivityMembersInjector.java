package com.lorrara.cheers.android.account;

import dagger.b;
import javax.a.a;

/**
 * Puts a presenter from the provider into SignInActivity.presenter.
 */
public final class SignInActivityMembersInjector implements b<SignInActivity> {

    private final a<SignInPresenter> presenterProvider;

    public SignInActivityMembersInjector(a<SignInPresenter> presenterProvider) {
        // This check runs only with assertions enabled. Otherwise a null provider fails later, in
        // injectMembers.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }
    public static b<SignInActivity> create(a<SignInPresenter> presenterProvider) {
        return new SignInActivityMembersInjector(presenterProvider);
    }
    public static void injectMPresenter(SignInActivity instance, a<SignInPresenter> presenterProvider) {
        // Calls get() on every injection, so whether instances are shared depends on the provider.
        instance.presenter = presenterProvider.get();
    }

    @Override
    public void injectMembers(SignInActivity instance) {
        // Rejects a null target with a descriptive NullPointerException.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = this.presenterProvider.get();
        }
    }
}
