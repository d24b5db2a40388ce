/*
 * Handles the result of the access-token request for one phone number. On success it records the
 * login in the session with the phone and token, then tells the view to navigate. On error it
 * shows a message mapped from the business error code, or else a generic retry hint. Both paths do
 * nothing once the presenter's view is null.
 */
package com.lorrara.cheers.android.account;

import com.lorrara.api.MEBusinessException;
import com.lorrara.base.util.CommonUtils;
import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.api.OAuthToken;
import com.lorrara.cheers.android.common.format.ErrorMessages;

import rx.SingleSubscriber;

class SignInSubscriber extends SingleSubscriber<OAuthToken> {
    final SignInPresenterImpl presenter;
    final String phone;

    SignInSubscriber(SignInPresenterImpl presenter, String phone) {
        this.presenter = presenter;
        this.phone = phone;
    }

    @Override
    public void onError(Throwable e) {
        if (presenter.view != null) {
            presenter.view.setProgressIndicator(false);
            if (e instanceof MEBusinessException) {
                MEBusinessException businessException = (MEBusinessException) e;
                String msg = ErrorMessages.code2message(presenter.context, businessException.code);
                // A non-empty mapped message is shown and ends the method; otherwise control falls
                // through to the generic retry hint below.
                if (!CommonUtils.isEmpty(msg)) {
                    presenter.view.displayError(msg);
                    return;
                }
            }
            presenter.view.displayError(presenter.context.getString(R.string.retry_hint));
        }
    }


    @Override
    public void onSuccess(OAuthToken token) {
        if (presenter.view != null) {
            presenter.view.setProgressIndicator(false);
            // The session is updated before view.login(), which may finish the screen.
            presenter.sessionManager.login(phone, token);
            presenter.view.login();
        }
    }
}
