package com.tencent.tencentmap.mapsdk.maps.engine;

import android.graphics.PointF;

/**
 * Gestures as TouchHandler reports them; each method says which touch TouchHandler reports through
 * it. Return values are not used.
 */
public interface GestureListener {
    /** A first finger went down. */
    boolean onDown();

    /** The finger came up after a one-finger drag, at x, y. */
    boolean onMoveEnd(float x, float y);

    /** A single tap (confirmed, not the first tap of a double tap) at x, y. */
    boolean onSingleTap(float x, float y);

    /** A double tap's second finger started to drag (one-finger zoom begins) at x, y. */
    boolean onQuickZoomStart(float x, float y);

    /** Two fingers moved: their positions, and their distance before and now. */
    boolean onPinch(PointF first, PointF second, double previousDistance, double distance);

    /** A two-finger tap; the value is -4, one zoom level out as MapGestureHandler counts it. */
    boolean onScale(float value);

    /** A fling: the camera's speed in pixels per second, opposite to the finger's. */
    boolean onScroll(float x, float y);

    /** The one-finger zoom ended at x, y. */
    boolean onQuickZoomEnd(float x, float y);

    /** The one-finger zoom moved to x, y. */
    boolean onQuickZoom(float x, float y);

    /** The last finger came up. */
    boolean onUp();

    /** Two-finger zoom or rotation ended: overall distance ratio and rotation in degrees. */
    boolean onZoomEnd(float scaleFactor, float angle);

    /** A one-finger drag step: the pixels the camera moves, opposite to the finger. */
    boolean onMove(float x, float y);

    /** Not reported by TouchHandler. */
    boolean onFling(float x, float y);

    /** Not reported by TouchHandler. */
    boolean onFlingEnd(float vX, float vY);

    /** A long press. */
    boolean onLongPress();

    /** Two fingers turned, once past 10 degrees in all: their positions and the turn in degrees. */
    boolean onRotate(PointF first, PointF second, float angle);

    /** A double tap at x, y (the second finger came up without dragging). */
    boolean onDoubleTap(float x, float y);

    /** The touch was cancelled. */
    void onCancel();
}
