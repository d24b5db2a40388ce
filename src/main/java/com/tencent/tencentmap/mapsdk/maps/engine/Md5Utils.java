/*
 * Hashes bytes with MD5 and formats the 16-byte digest as a 32-character lower-case hex string.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

final class Md5Utils {

    /** The MD5 of the data in lower-case hex. */
    static String getMd5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data))
                hex.append(String.format("%02x", b & 0xFF));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private Md5Utils() {
    }
}
