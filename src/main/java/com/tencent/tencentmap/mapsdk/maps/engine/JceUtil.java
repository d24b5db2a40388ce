/*
 * Null-tolerant equality: two nulls match, otherwise the first argument's equals decides.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

public final class JceUtil {

    public static boolean equals(int a, int b) {
        return a == b;
    }

    public static boolean equals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    private JceUtil() {
    }
}
