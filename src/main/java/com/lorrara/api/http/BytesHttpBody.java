/*
 * Request body backed by a byte array, with the array length as its content length.
 */
package com.lorrara.api.http;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class BytesHttpBody extends HttpBody {

    final byte[] bytes;
    final InputStream stream;

    public BytesHttpBody(String text, String contentType)
            throws UnsupportedEncodingException {
        // The text form encodes with UTF-8, so a character such as "é" counts as 2 bytes of
        // length.
        this(text.getBytes("UTF-8"), contentType);
    }

    public BytesHttpBody(byte[] bytes, String contentType) {
        super(contentType, bytes.length);
        this.bytes = bytes;
        // One stream is created up front, and getContent returns that same object every time, so
        // the content can be consumed once. writeTo does not use the stream and always writes all
        // the bytes.
        this.stream = new ByteArrayInputStream(bytes);
    }

    @Override
    public InputStream getContent() {
        return this.stream;
    }

    @Override
    public void writeTo(OutputStream output) throws IOException {
        if (output == null) {
            throw new IllegalArgumentException("Output stream may not be null");
        }
        output.write(this.bytes);
    }

}
