/*
 * Provides a GestureListener whose callbacks all return false and whose onCancel does nothing, so
 * a subclass can override just the gestures it handles and inherit false for the rest.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import android.graphics.PointF;

public class NoOpGestureListener implements GestureListener {
    @Override
    public boolean onDown() {
        return false;
    }

    @Override
    public boolean onMoveEnd(float x, float y) {
        return false;
    }

    @Override
    public boolean onSingleTap(float x, float y) {
        return false;
    }

    @Override
    public boolean onQuickZoomStart(float x, float y) {
        return false;
    }

    @Override
    public boolean onPinch(PointF first, PointF second, double previousDistance, double distance) {
        return false;
    }

    @Override
    public boolean onScale(float scaleFactor) {
        return false;
    }

    @Override
    public boolean onScroll(float x, float y) {
        return false;
    }

    @Override
    public boolean onQuickZoomEnd(float x, float y) {
        return false;
    }

    @Override
    public boolean onQuickZoom(float x, float y) {
        return false;
    }

    @Override
    public boolean onUp() {
        return false;
    }

    @Override
    public boolean onZoomEnd(float scaleFactor, float angle) {
        return false;
    }

    @Override
    public boolean onMove(float x, float y) {
        return false;
    }

    @Override
    public boolean onFling(float x, float y) {
        return false;
    }

    @Override
    public boolean onFlingEnd(float vX, float vY) {
        return false;
    }

    @Override
    public boolean onLongPress() {
        return false;
    }

    @Override
    public boolean onRotate(PointF first, PointF second, float angle) {
        return false;
    }

    @Override
    public boolean onDoubleTap(float x, float y) {
        return false;
    }

    @Override
    public void onCancel() {
    }
}
