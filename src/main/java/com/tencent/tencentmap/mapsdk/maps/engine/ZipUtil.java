/*
 * Inflates a compressed byte array into its full contents and reports unusable input as null
 * rather than throwing.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

final class ZipUtil {

    /** Inflates zlib data (the traffic answer); returns null when the data is not zlib. */
    static byte[] unzip(byte[] data) {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        // The doubled input length only sizes the first buffer; the stream grows as needed.
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 2);
        byte[] buffer = new byte[4096];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                // If inflate produces nothing while it still wants input, the data ended early. If
                // it wants a preset dictionary, none is ever given. Returning null in both cases
                // stops the loop from spinning forever.
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary()))
                    return null;
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (DataFormatException e) {
            return null;
        } finally {
            // Frees the inflater's native memory on every path, including the early null returns.
            inflater.end();
        }
    }

    private ZipUtil() {
    }
}
