/*
 * flatMap function that turns each HttpResponse into a Single, which emits the parsed result
 * through ResponseEmitter.
 */
package com.lorrara.api;

import com.lorrara.api.http.HttpResponse;

import rx.Single;
import rx.functions.Func1;

class ResponseMapper<Response> implements Func1<HttpResponse, Single<Response>> {

    /**
     * ResponseEmitter reaches parseResponse through this field.
     */
    final RequestCommand<Response> command;

    ResponseMapper(RequestCommand<Response> command) {
        this.command = command;
    }

    @Override
    public Single<Response> call(final HttpResponse response) {
        return Single.create(new ResponseEmitter<Response>(this, response));
    }
}
