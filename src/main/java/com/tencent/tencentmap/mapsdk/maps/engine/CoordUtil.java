/*
 * A stateless helper with a private constructor.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

/**
 * The native engine's world coordinates back to a geo point; the inverse of PointConverter.toPoint.
 */
final class CoordUtil {

    static GeoPoint convert(int x, int y) {
        double lng = (x / PointConverter.WORLD_SIZE - 0.5) * 360;
        double lat = Math.toDegrees(2 * Math.atan(Math.exp((0.5 - y / PointConverter.WORLD_SIZE) * 2 * Math.PI)) - Math.PI / 2);
        // GeoPoint takes latitude first here. Example: when x / WORLD_SIZE and y / WORLD_SIZE are
        // both 0.5, both angles are 0, and degrees are rounded to millionths.
        return new GeoPoint((int) Math.round(lat * 1E6), (int) Math.round(lng * 1E6));
    }

    private CoordUtil() {
    }
}
