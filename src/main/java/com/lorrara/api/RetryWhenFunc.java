/*
 * Feeds each failure of the request chain to AuthRetryFunc; a value it emits resubscribes the
 * chain, and an error ends it.
 */
package com.lorrara.api;

import rx.Observable;
import rx.functions.Func1;

class RetryWhenFunc implements Func1<Observable<? extends Throwable>, Observable<?>> {

    final ApiRequest request;

    RetryWhenFunc(ApiRequest request) {
        this.request = request;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> error) {
        return error.flatMap(new AuthRetryFunc(this));
    }

}
