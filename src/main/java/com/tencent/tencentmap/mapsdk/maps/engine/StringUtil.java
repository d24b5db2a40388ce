/*
 * Small string helpers: an emptiness test that treats null as empty, and UTF-8 query encoding.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class StringUtil {

    static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** Encodes the text for a URL query as UTF-8. */
    static String urlEncode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this fallback, which returns the text unencoded, is
            // not expected to run.
            return s;
        }
    }

    private StringUtil() {
    }
}
