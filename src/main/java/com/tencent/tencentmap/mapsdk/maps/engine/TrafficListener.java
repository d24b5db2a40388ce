/*
 * Callbacks for when traffic starts, is updated with a timestamp, and stops.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

public interface TrafficListener {
    void onTrafficStarted();

    void onTrafficUpdated(String timestamp);

    void onTrafficStopped();
}
