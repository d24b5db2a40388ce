/*
 * Handles the reply to a verify-code request, doing nothing once the presenter's view is null. A
 * status of exactly 1 calls codeSent, and any other status shows the generic retry hint. A
 * business error with the captcha code makes the presenter create a new nonce and asks the view to
 * show that captcha. Other business codes show their mapped message, and non-business errors show
 * the retry hint.
 */
package com.lorrara.cheers.android.account;

import com.lorrara.api.MEBusinessException;
import com.lorrara.base.util.CommonUtils;
import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.api.RequestStatus;
import com.lorrara.cheers.android.common.format.ErrorMessages;

import rx.SingleSubscriber;

class VerifyCodeSubscriber extends SingleSubscriber<RequestStatus> {
    final SignInPresenterImpl presenter;

    VerifyCodeSubscriber(SignInPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable e) {
        if (presenter.view != null) {
            presenter.view.setProgressIndicator(false);
            if (e instanceof MEBusinessException) {
                MEBusinessException businessException = (MEBusinessException) e;
                // This error code means a captcha has to be entered first
                if ("100018".equalsIgnoreCase(businessException.code)) {
                    // randomCaptcha also stores the nonce in the presenter, so the next
                    // sendVerifyCode sends the same id the captcha image was loaded with.
                    presenter.view.displayCaptcha(presenter.randomCaptcha());
                } else {
                    // Other business codes are turned into a message for the user; an unknown code
                    // maps to "" and falls back to the generic retry hint.
                    String msg = ErrorMessages.code2message(presenter.context, businessException.code);
                    presenter.view.displayError(CommonUtils.isEmpty(msg) ? presenter.context.getString(R.string.retry_hint) : msg);
                }
            } else {
                presenter.view.displayError(presenter.context.getString(R.string.retry_hint));
            }
        }

    }

    @Override
    public void onSuccess(RequestStatus status) {
        if (presenter.view != null) {
            presenter.view.setProgressIndicator(false);
            // For example, a status of 0 or 2 shows the retry hint; only 1 counts as sent.
            if (status.getStatus() != 1) {
                presenter.view.displayError(presenter.context.getString(R.string.retry_hint));
            } else {
                presenter.view.codeSent();
            }
        }
    }
}
