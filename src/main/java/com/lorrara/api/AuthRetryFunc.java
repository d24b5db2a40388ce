package com.lorrara.api;

import android.util.Log;

import rx.Observable;
import rx.functions.Func1;

class AuthRetryFunc implements Func1<Throwable, Observable<?>> {

    final RetryWhenFunc parent;

    AuthRetryFunc(RetryWhenFunc parent) {
        this.parent = parent;
    }

    @Override
    public Observable<?> call(Throwable error) {
        // Only OAuthError is retried; every other error passes straight through.
        if (error instanceof OAuthError) {
            if (LogConfig.enabled) {
                Log.d("MEApi", "token expired");
            }
            // The first request to find no refresh running marks the token expired and, if it has
            // an auth handler, starts the refresh; the check and the marks are taken under one lock,
            // so two requests that fail together start one refresh.
            synchronized (ApiRequest.class) {
                if (!ApiRequest.sTokenRefreshing) {
                    ApiRequest.sTokenExpired = true;
                    if (parent.request.authHandler != null) {
                        ApiRequest.sTokenRefreshing = true;
                        // The handler's new token acts as the retry signal; if the handler fails, its
                        // error ends the request.
                        return parent.request.authHandler
                                .toObservable()
                                .doOnNext(new TokenRefreshAction(this))
                                .doOnError(new TokenExpiredAction(this));
                    }
                }
            }
            //waiting for another thread to refresh
            while (ApiRequest.sTokenRefreshing) {
            }
            // A set flag means no valid token, so the original error is returned; otherwise an
            // empty value triggers a retry.
            if (ApiRequest.sTokenExpired) {
                Log.d("MEApi", "token invalid");
                return Observable.error(error);
            }
            Log.d("MEApi", "token valid");
            return Observable.just("");
        }
        return Observable.error(error);
    }

}
