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
    public boolean onMoveStart(float x, float y) {
        return false;
    }

    @Override
    public boolean onRotate(float f, float f2) {
        return false;
    }

    @Override
    public boolean onRotateScale(PointF first, PointF second, double d, double d2) {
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
    public boolean onTiltEnd(float x, float y) {
        return false;
    }

    @Override
    public boolean onTiltStart(float x, float y) {
        return false;
    }

    @Override
    public boolean onUp() {
        return false;
    }

    @Override
    public boolean onZoomEnd(float scaleFactor, float f) {
        return false;
    }

    @Override
    public boolean onDoubleTap(float x, float y) {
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
    public boolean onPinch(PointF first, PointF second, float distance) {
        return false;
    }

    @Override
    public boolean onTap(float x, float y) {
        return false;
    }

    @Override
    public void onCancel() {
    }
}
