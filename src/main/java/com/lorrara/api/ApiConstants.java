/*
 * Shared constants for the request layer: the UTF-8 charset, a 10,000 ms request timeout, and the
 * two form content types used to pick how a body is encoded.
 */
package com.lorrara.api;

class ApiConstants {

    static final String URL_ENCODE_CHARSET = "UTF-8";

    static final int HTTP_REQUEST_TIMEOUT_MS = 10 * 1000;

    static final String CONTENT_TYPE_FORM_URLENCODED = "application/x-www-form-urlencoded";
    static final String CONTENT_TYPE_FORM_DATA = "multipart/form-data";
}
