/*
 * Abstract request body with a fixed content type and length. Subclasses supply the data through
 * getContent and writeTo.
 */
package com.lorrara.api.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class HttpBody {

    private final String contentType;

    /**
     * Set once in the constructor. MultipartHttpBody passes 0, and BytesHttpBody passes the array
     * length.
     */
    private final long contentLength;

    public HttpBody(String contentType, long contentLength) {
        this.contentType = contentType;
        this.contentLength = contentLength;
    }

    public abstract InputStream getContent();

    public long getContentLength() {
        return contentLength;
    }

    public String getContentType() {
        return contentType;
    }

    public abstract void writeTo(OutputStream outputStream) throws IOException;
}
