/*
 * Holds one map's camera state and derives from it the native render parameters, pixel scrolling,
 * zoom and rotation about a screen point, and geo-to-screen projection. Every access is
 * synchronized on the instance, so the GL thread and gesture callers see consistent values. set
 * locks both models, and copy builds a new model through set.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import android.graphics.Point;

import com.tencent.map.lib.gl.ScreenSize;

import java.nio.ByteBuffer;

/**
 * The map's camera: center in world coordinates (see PointConverter), zoom and rotation. At zoom z
 * one screen pixel is 2^(20 - z) world units. getRenderParams hands it to the native engine as
 * center x and y (double), zoom and rotation in degrees (float), big-endian.
 */
public class MapModel {
    static final float MIN_ZOOM = 0;
    static final float MAX_ZOOM = 20;

    /**
     * The map starts at the middle of the world, 2^27 on both axes, at zoom 3.
     */
    private double centerX = PointConverter.WORLD_SIZE / 2;
    private double centerY = PointConverter.WORLD_SIZE / 2;
    private float zoom = 3;
    private float rotation;

    public synchronized byte[] getRenderParams() {
        // 8 + 8 + 4 + 4 = 24 bytes, in ByteBuffer's default big-endian order.
        return ByteBuffer.allocate(24).putDouble(centerX).putDouble(centerY).putFloat(zoom).putFloat(rotation).array();
    }

    synchronized float getZoom() {
        return zoom;
    }

    synchronized float getRotation() {
        return rotation;
    }

    synchronized void setCenter(double x, double y) {
        centerX = x;
        centerY = y;
    }

    /** Moves the center by dx, dy screen pixels. */
    synchronized void scrollBy(float dx, float dy) {
        // Rotates the screen delta into world axes and then scales it. At zoom 18, k is 4, so dx
        // 10 with rotation 0 moves centerX by 40.
        double k = unitsPerPixel(), r = Math.toRadians(rotation);
        centerX += (dx * Math.cos(r) - dy * Math.sin(r)) * k;
        centerY += (dx * Math.sin(r) + dy * Math.cos(r)) * k;
    }

    /**
     * Sets zoom and rotation while the point dx, dy screen pixels from the view's centre stays
     * there. The offset comes from the caller's own viewport, which may not be sized yet.
     */
    synchronized void transformAt(float newZoom, float newRotation, float dx, float dy) {
        // Moving the center onto the pivot, changing zoom and rotation, and then moving back by
        // the same pixels under the new scale and angle leaves the pivot at the same screen
        // offset.
        scrollBy(dx, dy);
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, newZoom));
        // Java's % keeps the sign, so -30 stays -30 and 370 becomes 10.
        rotation = newRotation % 360;
        scrollBy(-dx, -dy);
    }

    synchronized Point toScreen(GeoPoint point) {
        Point world = PointConverter.toPoint(point);
        double k = unitsPerPixel(), r = Math.toRadians(rotation);
        // This is the inverse of scrollBy: the world delta is scaled to pixels, rotated back by
        // -rotation and offset from ScreenSize's centre, which setViewSize fills in.
        double dx = (world.x - centerX) / k, dy = (world.y - centerY) / k;
        return new Point((int) Math.round(ScreenSize.centerX + dx * Math.cos(r) + dy * Math.sin(r)),
            (int) Math.round(ScreenSize.centerY - dx * Math.sin(r) + dy * Math.cos(r)));
    }

    synchronized MapModel copy() {
        MapModel copy = new MapModel();
        copy.set(this);
        return copy;
    }

    synchronized void set(MapModel other) {
        synchronized (other) {
            centerX = other.centerX;
            centerY = other.centerY;
            zoom = other.zoom;
            rotation = other.rotation;
        }
    }

    private double unitsPerPixel() {
        return Math.pow(2, 20 - zoom);
    }

    @Override
    public synchronized String toString() {
        return "center " + centerX + "," + centerY + " zoom " + zoom + " rotation " + rotation;
    }
}
