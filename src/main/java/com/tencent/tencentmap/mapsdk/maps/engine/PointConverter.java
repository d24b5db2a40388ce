/*
 * Projects a geo point to integer Mercator world coordinates for MapModel, clamping latitude so
 * the logarithm stays finite.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import android.graphics.Point;

/**
 * Geo points to the native engine's world coordinates: a Mercator world 2^28 units wide, x growing
 * east from longitude -180 and y growing south from the top edge (latitude about 85.05).
 */
final class PointConverter {
    static final double WORLD_SIZE = 1 << 28;

    static Point toPoint(GeoPoint point) {
        // getPointX is read as latitude and getPointY as longitude, both in millionths of a
        // degree. Latitude 0 and longitude 0 give 2^27, 2^27.
        double lat = Math.toRadians(Math.max(-85.0511, Math.min(85.0511, point.getPointX() / 1E6)));
        double x = (point.getPointY() / 1E6 / 360 + 0.5) * WORLD_SIZE;
        double y = (0.5 - Math.log(Math.tan(Math.PI / 4 + lat / 2)) / (2 * Math.PI)) * WORLD_SIZE;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    private PointConverter() {
    }
}
