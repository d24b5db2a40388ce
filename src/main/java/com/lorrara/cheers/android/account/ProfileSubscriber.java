package com.lorrara.cheers.android.account;

import com.lorrara.cheers.android.common.api.Profile;

import rx.SingleSubscriber;

/**
 * Delivers the profile to the view; an error hides the progress indicator and shows the retry
 * view.
 */
class ProfileSubscriber extends SingleSubscriber<Profile> {
    final AccountPresenterImpl presenter;

    ProfileSubscriber(AccountPresenterImpl presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onError(Throwable e) {
        if (presenter.view != null) {
            presenter.view.setProgressIndicator(false);
            presenter.view.setRetryView(true);
        }
    }

    @Override
    public void onSuccess(Profile profile) {
        if (presenter.view != null) {
            presenter.view.setProgressIndicator(false);
            presenter.view.render(profile);
        }
    }
}
