/*
 * Fills an AccountActivity's two injected fields, userManager and presenter, from the providers
 * given at construction. injectMembers calls get() on each provider every time it runs. The static
 * inject methods each set a single field from a provider passed in with the call.
 */
package com.lorrara.cheers.android.account;

import com.lorrara.cheers.android.common.AccountSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountActivityMembersInjector implements MembersInjector<AccountActivity> {
    private final Provider<AccountSession> sessionManagerProvider;
    private final Provider<AccountPresenterImpl> presenterProvider;

    public AccountActivityMembersInjector(
            Provider<AccountSession> sessionManagerProvider,
            Provider<AccountPresenterImpl> presenterProvider) {
        assert sessionManagerProvider != null;
        this.sessionManagerProvider = sessionManagerProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AccountActivity> create(
            Provider<AccountSession> sessionManagerProvider,
            Provider<AccountPresenterImpl> presenterProvider) {
        return new AccountActivityMembersInjector(sessionManagerProvider, presenterProvider);
    }

    @Override
    public void injectMembers(AccountActivity instance) {
        // A null target is rejected before either provider is asked for a value, so neither get()
        // runs.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.userManager = sessionManagerProvider.get();
        instance.presenter = presenterProvider.get();
    }

    /**
     * Sets only userManager from the given provider and leaves presenter untouched;
     * injectMPresenter below does the same for the other field.
     */
    public static void injectMAccountInfo(AccountActivity instance, Provider<AccountSession> sessionManagerProvider) {
        instance.userManager = sessionManagerProvider.get();
    }

    public static void injectMPresenter(AccountActivity instance, Provider<AccountPresenterImpl> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
