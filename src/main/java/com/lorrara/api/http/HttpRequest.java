/*
 * Read-only request passed to HttpStack, filled from an HttpRequestBuilder by its build call.
 */
package com.lorrara.api.http;

import java.util.Collections;
import java.util.Map;

public class HttpRequest {

    private String url;

    private String method;

    private int timeoutMs;

    private Map<String, String> headers;

    private HttpBody body;

    public HttpRequest(HttpRequestBuilder builder) {
        this.url = builder.url;
        this.method = builder.method;
        // Wraps the builder's map without copying, so headers added to that builder after build
        // still show through. Callers cannot modify the map through getHeaders.
        this.headers = Collections.unmodifiableMap(builder.headers);
        this.body = builder.body;
        this.timeoutMs = builder.timeoutMs;
    }

    public HttpBody getBody() {
        return this.body;
    }

    /**
     * Lookup is an exact HashMap key match, so the case of the name must match.
     */
    public String getHeader(String name) {
        return this.headers.get(name);
    }

    public Map<String, String> getHeaders() {
        return this.headers;
    }

    public String getMethod() {
        return this.method;
    }

    public int getTimeoutMs() {
        return this.timeoutMs;
    }

    public String getUrl() {
        return this.url;
    }
}
