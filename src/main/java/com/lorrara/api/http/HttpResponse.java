/*
 * Immutable response handed from HttpStack to the parsing stage. It holds the status, the body
 * stream, the size, the content type and the headers.
 */
package com.lorrara.api.http;

import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class HttpResponse {

    private final int statusCode;

    /**
     * An open stream; whoever reads it must close it, as JsonRequestCommand does.
     */
    private final InputStream content;

    /**
     * -1 when the size is unknown.
     */
    private final long totalSize;

    /**
     * OkHttpStack never sets this, so it is null on its responses.
     */
    private final String reasonPhrase;

    private final String contentType;

    private final Map<String, String> allHeaders;

    HttpResponse(HttpResponseBuilder builder) {
        this.statusCode = builder.statusCode;
        this.content = builder.content;
        this.totalSize = builder.totalSize;
        this.reasonPhrase = builder.reasonPhrase;
        // The map is copied before wrapping, so later changes to the builder do not leak into the
        // response, unlike HttpRequest's headers.
        this.allHeaders = Collections.unmodifiableMap(new HashMap<String, String>(builder.headers));
        this.contentType = builder.contentType;
    }

    public Map<String, String> getAllHeaders() {
        return this.allHeaders;
    }

    public InputStream getContent() {
        return this.content;
    }

    public String getContentType() {
        return this.contentType;
    }

    public String getHeader(String name) {
        // Case-sensitive lookup that holds only one value per name.
        return this.allHeaders.get(name);
    }

    public String getReasonPhrase() {
        return this.reasonPhrase;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    public long getTotalSize() {
        return this.totalSize;
    }

}
