/*
 * Converts between geo points and screen positions for the current camera. The instance methods
 * send the model's 24-byte render parameters to the native engine, while the static helper
 * projects through MapModel alone.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import android.graphics.Point;
import android.graphics.PointF;

/**
 * The map's MapCamera: converts through the native engine with the current camera.
 */
public class ScreenProjection implements MapCamera {
    private final MapModel model;
    private final MapHost host;

    ScreenProjection(MapModel model, MapHost host) {
        this.model = model;
        this.host = host;
    }

    /** The screen position of a geo point under the model's camera, computed without the engine. */
    static Point toScreenPoint(MapModel model, GeoPoint point) {
        return model.toScreen(point);
    }

    @Override
    public PointF toScreenLocation(GeoPoint point) {
        // The coordinates are divided by 1E6 into degrees and passed in getPointX, getPointY
        // order.
        return host.getRenderEngine().toScreenLocation(model.getRenderParams(), point.getPointX() / 1E6, point.getPointY() / 1E6);
    }

    @Override
    public GeoPoint fromScreenLocation(float x, float y) {
        return host.getRenderEngine().fromScreenLocation(model.getRenderParams(), x, y);
    }
}
