/*
 * Immutable holder filled by HttpClient; callers test data for null.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

/**
 * An HTTP answer's body; null when the status was not 2xx.
 */
class HttpResult {
    final byte[] data;

    HttpResult(byte[] data) {
        this.data = data;
    }
}
