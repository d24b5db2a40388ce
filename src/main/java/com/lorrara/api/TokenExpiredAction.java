/*
 * On a failed refresh, marks the token expired and ends the refresh under the class lock, so
 * waiting requests fail instead of retrying.
 */
package com.lorrara.api;

import rx.functions.Action1;

class TokenExpiredAction implements Action1<Throwable> {

    final AuthRetryFunc parent;

    TokenExpiredAction(AuthRetryFunc parent) {
        this.parent = parent;
    }

    @Override
    public void call(Throwable error) {
        synchronized (ApiRequest.class) {
            ApiRequest.sTokenExpired = true;
            ApiRequest.sTokenRefreshing = false;
        }
    }

}
