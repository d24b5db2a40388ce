/*
 * Dagger members injector that sets a SignInActivity's presenter field from a Provider; the stored
 * provider is asked once per injectMembers call.
 */
package com.lorrara.cheers.android.account;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SignInActivityMembersInjector implements MembersInjector<SignInActivity> {

    private final Provider<SignInPresenter> presenterProvider;

    public SignInActivityMembersInjector(Provider<SignInPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }
    public static MembersInjector<SignInActivity> create(Provider<SignInPresenter> presenterProvider) {
        return new SignInActivityMembersInjector(presenterProvider);
    }
    /**
     * Static variant that takes the provider per call instead of the stored one, and unlike
     * injectMembers it does not reject a null instance before writing the field.
     */
    public static void injectMPresenter(SignInActivity instance, Provider<SignInPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }

    @Override
    public void injectMembers(SignInActivity instance) {
        if (instance == null) {
            // A null target fails here with a clear message instead of a bare field access error.
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = this.presenterProvider.get();
        }
    }
}
