/*
 * A single callback; each implementation decides for itself whether anything needs drawing.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

/**
 * An engine registered with EngineManager, asked on each of its ticks whether to redraw.
 */
public interface EngineManagerListener {
    void refreshIfNeeded();
}
