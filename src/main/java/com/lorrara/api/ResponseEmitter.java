/*
 * Second stage of the pipeline. It holds one HttpResponse and, on subscription, emits the
 * command's parsed result for it.
 */
package com.lorrara.api;

import android.util.Log;

import com.lorrara.api.http.HttpResponse;

import rx.Single;
import rx.SingleSubscriber;

class ResponseEmitter<Response> implements Single.OnSubscribe<Response> {

    final ResponseMapper<Response> owner;

    final HttpResponse response;

    ResponseEmitter(ResponseMapper<Response> owner, HttpResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void call(SingleSubscriber<? super Response> subscriber) {
        try {
            subscriber.onSuccess(owner.command.parseResponse(response));
        } catch (Exception e) {
            if (LogConfig.enabled) {
                Log.d("RESTCommand", "process response error", e);
            }
            subscriber.onError(e);
        }
    }
}
