/*
 * Loads the profile for the account screen. refresh shows the progress indicator, subscribes
 * ProfileSubscriber to the profile request with results observed on the Android main thread, and
 * keeps that subscription. destroy can then cancel it.
 */
package com.lorrara.cheers.android.account;

import com.lorrara.cheers.android.common.api.Profile;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

class AccountPresenterImpl implements AccountPresenter {
    AccountView view;

    Single<Profile> profileApi;

    CompositeSubscription subscriptions;

    AccountPresenterImpl(AccountView view, CompositeSubscription subscriptions, Single<Profile> profileApi) {
        this.view = view;
        this.subscriptions = subscriptions;
        this.profileApi = profileApi;
    }

    @Override
    public void refresh() {
        view.setProgressIndicator(true);
        subscriptions.add(profileApi
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProfileSubscriber(this)));
    }

    @Override
    public void destroy() {
        subscriptions.clear();
        // From here on subscriptions is null, so refresh must not be called after destroy.
        subscriptions = null;
    }

}
