/*
 * Turns one JSON reply into the request's result type on subscription. The envelope is parsed,
 * then processResponse either yields a value or throws a business error, which is logged when
 * logging is on and passed to onError.
 */
package com.lorrara.api;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import rx.Single;
import rx.SingleSubscriber;

class ProcessResponseOnSubscribe<T> implements Single.OnSubscribe<T> {

    final ProcessResponseFunc<T> parent;
    final JSONObject response;

    ProcessResponseOnSubscribe(ProcessResponseFunc<T> parent, JSONObject response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void call(SingleSubscriber<? super T> subscriber) {
        ApiResponse resp = ApiResponse.parse(response);
        try {
            T data = parent.request.processResponse(resp);
            subscriber.onSuccess(data);
        } catch (MEBusinessException error) {
            if (LogConfig.enabled) {
                Log.d("MEApi", "business error", error);
            }
            subscriber.onError(error);
        }
    }
}
