/*
 * On a refreshed token, stores it as the shared credential and clears both flags under the class
 * lock, so retries send the new token.
 */
package com.lorrara.api;

import rx.functions.Action1;

class TokenRefreshAction implements Action1<String> {

    final AuthRetryFunc parent;

    TokenRefreshAction(AuthRetryFunc parent) {
        this.parent = parent;
    }

    @Override
    public void call(String token) {
        synchronized (ApiRequest.class) {
            ApiRequest.sTokenExpired = false;
            ApiRequest.sTokenRefreshing = false;
            ApiRequest.sCredential = token;
        }
    }

}
