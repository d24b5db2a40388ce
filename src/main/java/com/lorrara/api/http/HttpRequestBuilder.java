/*
 * Mutable collector for HttpRequest fields. RequestCommand.buildRequest fills one and calls build
 * once. Header entries are copied into the builder's own HashMap, and the built request then views
 * that map directly.
 */
package com.lorrara.api.http;

import java.util.HashMap;
import java.util.Map;

public final class HttpRequestBuilder {

    String url;

    String method;

    /**
     * Defaults to 0, which OkHttpStack treats as a signal to keep the client's own timeouts.
     */
    int timeoutMs;

    Map<String, String> headers;

    HttpBody body;

    public HttpRequestBuilder() {
        headers = new HashMap<>();
    }

    public HttpRequestBuilder addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public HttpRequestBuilder addHeaders(Map<String, String> headers) {
        // Copies the entries, so later changes to the argument map do not reach this builder. A
        // name that is already present is overwritten.
        this.headers.putAll(headers);
        return this;
    }

    public HttpRequest build() {
        return new HttpRequest(this);
    }

    public HttpRequestBuilder setBody(HttpBody body) {
        this.body = body;
        return this;
    }

    public HttpRequestBuilder setHeaders(Map<String, String> headers) {
        // Replaces everything added so far with a copy of the argument.
        this.headers = new HashMap<>();
        this.headers.putAll(headers);
        return this;
    }

    public HttpRequestBuilder setMethod(String method) {
        this.method = method;
        return this;
    }

    public HttpRequestBuilder setTimeout(int timeoutMs) {
        this.timeoutMs = timeoutMs;
        return this;
    }

    public HttpRequestBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

}
