/*
 * Shared static state with no instances; volatile makes a new interval set on one thread visible
 * to readers on others.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

/**
 * Holds the frame interval in milliseconds that RenderQueue sets.
 */
final class FrameTimer {
    static volatile long interval = 16;

    static void setInterval(long millis) {
        interval = millis;
    }

    private FrameTimer() {
    }
}
