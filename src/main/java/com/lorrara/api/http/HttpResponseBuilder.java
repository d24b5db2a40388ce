/*
 * Mutable collector that OkHttpStack fills from an OkHttp response before build creates the
 * immutable HttpResponse.
 */
package com.lorrara.api.http;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class HttpResponseBuilder {

    InputStream content;

    long totalSize;

    Map<String, String> headers;

    /**
     * Stays 0 if unset, and JsonRequestCommand treats anything below 200 as an HTTP error.
     */
    int statusCode;

    String reasonPhrase;

    /**
     * OkHttpStack stores only the top-level media type here, such as "application".
     */
    String contentType;

    public HttpResponseBuilder() {
        // -1 marks an unknown size until setTotalSize supplies one.
        totalSize = -1;
        headers = new HashMap<>();
    }

    public HttpResponseBuilder addHeader(String name, String value) {
        // Put semantics: a repeated name replaces the earlier value.
        headers.put(name, value);
        return this;
    }

    public HttpResponseBuilder addHeaders(Map<String, String> headers) {
        this.headers.putAll(headers);
        return this;
    }

    public HttpResponse build() {
        return new HttpResponse(this);
    }

    public HttpResponseBuilder setContent(InputStream content) {
        this.content = content;
        return this;
    }

    public HttpResponseBuilder setContentType(String contentType) {
        this.contentType = contentType;
        return this;
    }

    public HttpResponseBuilder setHeaders(Map<String, String> headers) {
        // Copies the argument and discards headers added earlier.
        this.headers = new HashMap<>(headers);
        return this;
    }

    public HttpResponseBuilder setReasonPhrase(String reasonPhrase) {
        this.reasonPhrase = reasonPhrase;
        return this;
    }

    public HttpResponseBuilder setStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    public HttpResponseBuilder setTotalSize(long totalSize) {
        this.totalSize = totalSize;
        return this;
    }

}
