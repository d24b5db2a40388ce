/*
 * A pair of inverse lookups that layers use for drawing and for hit-testing taps.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import android.graphics.PointF;

/**
 * Screen and geo positions under the current camera, as the native engine converts them.
 */
public interface MapCamera {
    PointF toScreenLocation(GeoPoint point);

    GeoPoint fromScreenLocation(float x, float y);
}
