/*
 * Second step of the request chain: runs the command built on subscription and passes on its JSON
 * reply, or its failure, unchanged.
 */
package com.lorrara.api;

import com.alibaba.fastjson.JSONObject;

import rx.Single;
import rx.functions.Func1;

class ExecuteFunc implements Func1<JsonRequestCommand, Single<JSONObject>> {

    final ApiRequest request;

    ExecuteFunc(ApiRequest request) {
        this.request = request;
    }

    @Override
    public Single<JSONObject> call(JsonRequestCommand command) {
        return command.execute();
    }

}
