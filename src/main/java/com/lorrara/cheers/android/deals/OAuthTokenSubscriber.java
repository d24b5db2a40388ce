/*
 * Stores a newly received OAuth token in the activity's account session by copying its token type,
 * access token and refresh token. A failed request leaves the session unchanged.
 */
package com.lorrara.cheers.android.deals;

import com.lorrara.cheers.android.common.AccountSession;
import com.lorrara.cheers.android.common.api.OAuthToken;

import rx.SingleSubscriber;

class OAuthTokenSubscriber extends SingleSubscriber<OAuthToken> {
    final DealsActivity activity;

    OAuthTokenSubscriber(DealsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onSuccess(OAuthToken body) {
        AccountSession session = activity.userSession.get();
        session.setTokenType(body.getTokenType());
        session.setAccessToken(body.getAccessToken());
        session.setRefreshToken(body.getRefreshToken());
    }
}
