/*
 * Zoom, rotate, scroll and fit calls transform the host's MapModel at once and then ask the map
 * view for a redraw. Animations are MapCommand objects in a list that runAnimations steps once per
 * call and stopAnimations empties early; either way a removed command gets finish exactly once.
 * Camera listeners hear only refresh and onGestureAnimationEnd, not each transform. Both lists are
 * guarded by their own monitors, so other threads may add to them while a frame runs.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The camera controller: moves the host's camera (MapModel), runs the animations added as
 * commands once per frame, and asks the view for frames. Changes are drawn at once; the callbacks
 * given with a change run as soon as it is made.
 */
public class MapContext implements RedrawListener {
    private final MapHost host;
    /**
     * Copied under its lock before notifying, so a listener may add listeners during the callback.
     */
    private final List<CameraChangeListener> cameraListeners = new ArrayList<CameraChangeListener>();
    private final List<MapCommand> animations = new ArrayList<MapCommand>();
    /**
     * Non-null only between beginSnapshot and endSnapshot.
     */
    private MapModel savedCamera;

    MapContext(MapHost host) {
        this.host = host;
    }

    public void addCameraChangeListener(CameraChangeListener listener) {
        synchronized (cameraListeners) {
            // Adding the same listener twice has no effect.
            if (!cameraListeners.contains(listener))
                cameraListeners.add(listener);
        }
    }

    public void requestRender() {
        host.getMapView().requestRedraw();
    }

    @Override
    public void requestRedraw() {
        requestRender();
    }

    /** Draws the map again and tells the camera listeners, after the engine was (re)initialised. */
    public void refresh() {
        requestRender();
        notifyCameraChanged();
    }

    void onViewportChanged() {
        requestRender();
    }

    void onResume() {
        requestRender();
    }

    void onPause() {
        // Pausing ends every animation, pans included, each through finish.
        stopAnimations(false);
    }

    public int getZoomLevel() {
        // Truncates toward zero: zoom 12.8 gives 12.
        return (int) host.getMapModel().getZoom();
    }

    /** The linear scale, 2 to the power of the zoom level. */
    public float getScale() {
        // Zoom 3 gives 8, zoom 2.5 about 5.66.
        return (float) Math.pow(2, host.getMapModel().getZoom());
    }

    public void setScale(float scale) {
        MapModel model = host.getMapModel();
        // Log base 2 turns the scale back into an absolute zoom, scale 8 giving 3, and offsets 0,
        // 0 keep the view centre fixed; a scale of 0 or below gives an infinite or NaN zoom.
        model.transformAt((float) (Math.log(scale) / Math.log(2)), model.getRotation(), 0, 0);
        requestRender();
    }

    public void zoomBy(float levels) {
        zoomAt(levels, host.getViewport().centerX(), host.getViewport().centerY());
    }

    public void zoomIn(Runnable callback) {
        zoomBy(1);
        // The callback runs on the calling thread right after the zoom, so a null callback throws
        // only after the camera moved.
        callback.run();
    }

    public void zoomInAt(float x, float y, Runnable callback) {
        zoomAt(1, x, y);
        callback.run();
    }

    /** Scales by the factor about the middle of the two points. */
    public void scaleBy(double factor, float x1, float y1, float x2, float y2, Runnable callback) {
        // Log base 2 turns the factor into levels: factor 2 zooms in one level, 0.5 out one.
        zoomAt((float) (Math.log(factor) / Math.log(2)), (x1 + x2) / 2, (y1 + y2) / 2);
        callback.run();
    }

    private void zoomAt(float levels, float x, float y) {
        MapModel model = host.getMapModel();
        // Offsets count from the viewport centre, so a point at the centre gives 0, 0 and zooms
        // like zoomBy.
        model.transformAt(model.getZoom() + levels, model.getRotation(), x - host.getViewport().centerX(), y - host.getViewport().centerY());
        requestRender();
    }

    /** Turns the map by the angle in degrees about the middle of the two points. */
    public void rotate(float angle, float x1, float y1, float x2, float y2) {
        MapModel model = host.getMapModel();
        model.transformAt(model.getZoom(), model.getRotation() + angle, (x1 + x2) / 2 - host.getViewport().centerX(), (y1 + y2) / 2 - host.getViewport().centerY());
        requestRender();
    }

    /** Zoom and rotation gestures always apply; GestureSettings turns single gestures off. */
    public boolean isTransformEnabled() {
        return true;
    }

    /** Moves the camera by dx, dy screen pixels. */
    public void scrollBy(float dx, float dy) {
        host.getMapModel().scrollBy(dx, dy);
        requestRender();
    }

    /**
     * Centers the geo bounds (left/right longitude, top/bottom latitude, in millionths of a degree)
     * in the viewport less the padding, at the zoom that fits them.
     */
    public void fitBounds(Rect bounds, Rect padding) {
        Point a = PointConverter.toPoint(new GeoPoint(bounds.top, bounds.left));
        Point b = PointConverter.toPoint(new GeoPoint(bounds.bottom, bounds.right));
        Rect view = host.getViewport();
        // At least 1 pixel, so padding as wide as the view cannot divide by zero.
        float width = Math.max(1, view.width() - padding.left - padding.right);
        float height = Math.max(1, view.height() - padding.top - padding.bottom);
        // The tighter axis wins so both extents fit: 2000 units over 500 pixels across and 1000
        // over 500 down give 4 units per pixel.
        double unitsPerPixel = Math.max(Math.abs(b.x - a.x) / width, Math.abs(b.y - a.y) / height);
        MapModel model = host.getMapModel();
        model.setCenter((a.x + b.x) / 2.0, (a.y + b.y) / 2.0);
        // 4 units per pixel gives zoom 20 - 2 = 18; a single-point box gives 0 and the maximum
        // zoom.
        float zoom = unitsPerPixel > 0 ? (float) (20 - Math.log(unitsPerPixel) / Math.log(2)) : MapModel.MAX_ZOOM;
        model.transformAt(zoom, model.getRotation(), 0, 0);
        // Half the padding difference per axis: left 100 and right 0 give (0 - 100) / 2 = -50 in
        // x; equal paddings give no shift.
        model.scrollBy((padding.right - padding.left) / 2f, (padding.bottom - padding.top) / 2f);
        requestRender();
    }

    public Rect getScreenRect() {
        return new Rect(host.getViewport());
    }

    /** Keeps the camera while a snapshot moves it; endSnapshot puts it back. */
    void beginSnapshot() {
        // A second beginSnapshot before endSnapshot replaces the earlier copy.
        savedCamera = host.getMapModel().copy();
    }

    void endSnapshot() {
        if (savedCamera != null) {
            host.getMapModel().set(savedCamera);
            savedCamera = null;
            requestRender();
        }
    }

    public void addCommand(MapCommand command) {
        synchronized (animations) {
            animations.add(command);
        }
        requestRender();
    }

    /**
     * Steps every animation once; type 3 pans the camera by its values. Returns true while any
     * animation is still running.
     */
    boolean runAnimations() {
        boolean running = false;
        synchronized (animations) {
            for (Iterator<MapCommand> iterator = animations.iterator(); iterator.hasNext(); ) {
                MapCommand command = iterator.next();
                // A command done on this call is removed and finished without its values being
                // applied this frame.
                if (command.update()) {
                    iterator.remove();
                    command.finish();
                } else {
                    if (command.type == 3)
                        host.getMapModel().scrollBy((float) command.values[0], (float) command.values[1]);
                    running = true;
                }
            }
        }
        return running;
    }

    public void stopAnimation(Runnable callback) {
        stopAnimations(false);
        callback.run();
    }

    public void stopFling() {
        stopAnimations(true);
    }

    private void stopAnimations(boolean panOnly) {
        synchronized (animations) {
            for (Iterator<MapCommand> iterator = animations.iterator(); iterator.hasNext(); ) {
                MapCommand command = iterator.next();
                // panOnly false removes every command; true removes only type 3 pans.
                if (!panOnly || command.type == 3) {
                    iterator.remove();
                    command.finish();
                }
            }
        }
    }

    /** A gesture's camera change is complete: the camera listeners hear of it. */
    public void onGestureAnimationEnd() {
        notifyCameraChanged();
    }

    private void notifyCameraChanged() {
        List<CameraChangeListener> listeners;
        synchronized (cameraListeners) {
            listeners = new ArrayList<CameraChangeListener>(cameraListeners);
        }
        // Runs outside the lock, so listeners added during the loop wait for the next change.
        for (CameraChangeListener listener : listeners)
            listener.onCameraChanged();
    }
}
