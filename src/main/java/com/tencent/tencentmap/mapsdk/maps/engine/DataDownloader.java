/*
 * Makes a blocking fetch that returns the body bytes from HttpClient.get; DataBlockLoader calls it
 * on an executor thread.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import java.io.IOException;

/**
 * Downloads what the engine asks for: traffic data (TrafficDataLoader) and data blocks
 * (DataBlockLoader, whose keys are the blocks' URLs).
 */
public class DataDownloader {

    /** Returns the answer's body, or null when the download fails. */
    public byte[] download(String url) {
        try {
            return HttpClient.get(url).data;
        } catch (IOException e) {
            // Only IOException is caught here; any other exception reaches the caller.
            MapLog.debug("download failed: " + url + " " + e);
            return null;
        }
    }
}
