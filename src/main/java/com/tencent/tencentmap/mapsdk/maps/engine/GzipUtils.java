/*
 * Inflates a gzip byte array in memory, reusing FileUtils.readAll to drain and close the stream.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

final class GzipUtils {

    /** Returns the ungzipped data, or null when the data is not gzip. */
    static byte[] decompress(byte[] data) {
        try {
            return FileUtils.readAll(new GZIPInputStream(new ByteArrayInputStream(data)));
        } catch (IOException e) {
            // A bad header or truncated data raises IOException, which becomes null.
            return null;
        }
    }

    private GzipUtils() {
    }
}
