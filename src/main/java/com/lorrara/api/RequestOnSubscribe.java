/*
 * Builds the HTTP command for a request each time the chain is subscribed, retries included. It
 * adds the Authorization header when asked and logs the URL, headers and parameters when logging
 * is on. It then hands all the request's settings to JsonRequestBuilder and emits the one
 * resulting command.
 */
package com.lorrara.api;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import rx.Single;
import rx.SingleSubscriber;

class RequestOnSubscribe implements Single.OnSubscribe<JsonRequestCommand> {

    final ApiRequest<?> request;

    RequestOnSubscribe(ApiRequest<?> request) {
        this.request = request;
    }

    @Override
    public void call(SingleSubscriber<? super JsonRequestCommand> subscriber) {
        if (request.shouldAuthorization) {
            // Written into the request's own header map, so each retry overwrites it with the
            // credential current at that moment, such as a refreshed token.
            request.headers.put("Authorization", ApiRequest.sCredential);
        }
        String url = request.buildBaseUrl(request.path);
        if (LogConfig.enabled) {
            Log.d("MEApi", "MERequest   [" + url + "]");
            // the credential is masked in the log output
            Map<String, String> loggedHeaders = new HashMap<>(request.headers);
            if (loggedHeaders.containsKey("Authorization")) {
                loggedHeaders.put("Authorization", "***");
            }
            Log.d("MEApi", "Headers     [" + loggedHeaders + "]");
            StringBuilder builder = new StringBuilder();
            builder.append("Parameters  [");
            // Relies on names and values having the same length, as the where methods keep them.
            for (int i = 0, sz = request.names.size(); i < sz; i++) {
                builder.append(request.names.get(i))
                        .append(":").append(request.values.get(i)).append(" | ");
            }
            for (int i = 0, sz = request.fileNames.size(); i < sz; i++) {
                builder.append(request.fileNames.get(i))
                        .append(":").append(request.files.get(i).getName()).append(" | ");
            }
            builder.append(" ]");
            Log.d("MEApi", builder.toString());
        }

        //setup command
        JsonRequestCommand command = new JsonRequestBuilder()
                .setStack(request.getHttpStack())
                .setUrl(url)
                .setMethod(request.method)
                .setFormParams(request.names, request.values)
                .setMultipartParams(request.fileNames, request.files)
                .setContentType(request.contentType)
                .setHeaders(request.headers)
                .createCommand();

        subscriber.onSuccess(command);
    }

}
