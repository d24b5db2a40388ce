/*
 * Supplies the account screen's dependencies: the view passed to the constructor,
 * AccountPresenterImpl bound as the AccountPresenter, and a profile request built from the
 * session.
 */
package com.lorrara.cheers.android.account;

import com.lorrara.cheers.android.common.AccountSession;
import com.lorrara.cheers.android.common.api.Profile;
import com.lorrara.cheers.android.common.api.TruffleApi;

import dagger.Provides;

import rx.Single;

public class AccountModule {
    private AccountView view;

    public AccountModule(AccountView view) {
        this.view = view;
    }

    @Provides
    public AccountView provideView() {
        return view;
    }

    @Provides
    public static AccountPresenter providePresenter(AccountPresenterImpl presenter) {
        return presenter;
    }

    /**
     * Each call asks TruffleApi.fetchProfile for a Single using the session passed in.
     */
    @Provides
    public static Single<Profile> provideProfileApi(AccountSession sessionManager) {
        return TruffleApi.fetchProfile(sessionManager);
    }

}
