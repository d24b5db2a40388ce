/*
 * Reads a whole InputStream into a byte array and closes Closeables while discarding IOException,
 * so a caller can read a response and close it in a finally block.
 */
package com.lorrara.api;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stream helpers for the request commands.
 */
final class IOUtils {

    private IOUtils() {
    }

    /**
     * Reads the stream to its end; a null stream gives null.
     */
    static byte[] toByteArray(InputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        // Copies 4096-byte chunks until read returns -1; the stream is not closed here.
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }

    /**
     * Closes without throwing; null is ignored.
     */
    static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
