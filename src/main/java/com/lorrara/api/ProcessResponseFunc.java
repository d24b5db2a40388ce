/*
 * Last step of the request chain: defers turning each JSON reply into T until subscription,
 * through ProcessResponseOnSubscribe.
 */
package com.lorrara.api;

import com.alibaba.fastjson.JSONObject;

import rx.Single;
import rx.functions.Func1;

class ProcessResponseFunc<T> implements Func1<JSONObject, Single<T>> {

    final ApiRequest<T> request;

    ProcessResponseFunc(ApiRequest<T> request) {
        this.request = request;
    }

    @Override
    public Single<T> call(JSONObject response) {
        return Single.create(new ProcessResponseOnSubscribe<>(this, response));
    }

}
