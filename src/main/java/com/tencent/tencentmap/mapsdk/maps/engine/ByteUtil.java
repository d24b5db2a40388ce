/*
 * A stateless byte helper that cannot be instantiated.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

final class ByteUtil {

    /** Four bytes as a little-endian int, as the traffic data stores its timestamp. */
    static int bytesToInt(byte[] b) {
        // Masking with 0xFF stops sign extension: the bytes 0x01, 0x02, 0, 0 give 513, and fewer
        // than four bytes throws.
        return (b[0] & 0xFF) | (b[1] & 0xFF) << 8 | (b[2] & 0xFF) << 16 | (b[3] & 0xFF) << 24;
    }

    private ByteUtil() {
    }
}
