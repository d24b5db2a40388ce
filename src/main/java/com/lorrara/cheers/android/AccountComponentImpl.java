/*
 * Wires the account screen: initialize builds providers for the view, the profile request and the
 * presenter, and inject hands the presenter and the application's AccountSession to an
 * AccountActivity. The view and profile providers are scoped, so one component yields one of each.
 * The presenter provider is not scoped, so each get builds a new presenter with a fresh
 * CompositeSubscription. Each provider is created before the factories that take it, because those
 * factories keep the provider object they are passed.
 */
package com.lorrara.cheers.android;

import com.lorrara.cheers.android.account.AccountActivity;
import com.lorrara.cheers.android.account.AccountActivityMembersInjector;
import com.lorrara.cheers.android.account.AccountComponent;
import com.lorrara.cheers.android.account.AccountModule;
import com.lorrara.cheers.android.account.AccountModuleProfileApiFactory;
import com.lorrara.cheers.android.account.AccountModuleViewFactory;
import com.lorrara.cheers.android.account.AccountPresenterImplFactory;
import com.lorrara.cheers.android.account.AccountView;
import com.lorrara.cheers.android.common.api.Profile;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;
import rx.Single;

final class AccountComponentImpl implements AccountComponent {
    private Provider<AccountView> viewProvider;
    private Provider<Single<Profile>> profileProvider;
    private Provider presenterProvider;
    private MembersInjector<AccountActivity> injector;
    private final AccountModule module;
    final ApplicationComponentImpl appComponent;

    AccountComponentImpl(ApplicationComponentImpl appComponent, AccountModule module) {
        this.appComponent = appComponent;
        // A null module fails here, before initialize reads it.
        this.module = Preconditions.checkNotNull(module);
        this.initialize();
    }

    private void initialize() {
        this.viewProvider = ScopedProvider.create(AccountModuleViewFactory.create(this.module));
        // Built from the application-wide AccountSession provider, so the profile request uses the
        // same session the activity receives.
        this.profileProvider = ScopedProvider.create(AccountModuleProfileApiFactory.create(this.appComponent.storageProvider));
        this.presenterProvider = AccountPresenterImplFactory.create(this.viewProvider, ApplicationModule_ProvideCompositeSubscriptionFactory.create(), this.profileProvider);
        this.injector = AccountActivityMembersInjector.create(this.appComponent.storageProvider, this.presenterProvider);
    }

    @Override
    public void inject(AccountActivity accountActivity) {
        this.injector.injectMembers(accountActivity);
    }

}
