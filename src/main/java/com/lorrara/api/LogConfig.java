package com.lorrara.api;

/**
 * API log config
 */
class LogConfig {

    /**
     * Off by default; ApiRequest.enableLog turns on request and business-error logging for every
     * request.
     */
    public static boolean enabled = false;

}
