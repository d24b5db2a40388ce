/*
 * First stage of RequestCommand.execute. On subscription it builds the HttpRequest, performs it
 * synchronously through the command's stack, and emits the raw HttpResponse.
 */
package com.lorrara.api;

import android.util.Log;

import com.lorrara.api.http.HttpRequest;
import com.lorrara.api.http.HttpResponse;

import java.io.IOException;

import rx.Single;
import rx.SingleSubscriber;

class RequestExecutor<Response> implements Single.OnSubscribe<HttpResponse> {

    final RequestCommand<Response> command;

    RequestExecutor(RequestCommand<Response> command) {
        this.command = command;
    }

    @Override
    public void call(SingleSubscriber<? super HttpResponse> subscriber) {
        HttpRequest request = command.buildRequest();
        try {
            subscriber.onSuccess(command.stack.performRequest(request));
        } catch (IOException e) {
            if (LogConfig.enabled) {
                Log.d("RESTCommand", "execute http request error", e);
            }
            subscriber.onError(e);
        }
    }
}
