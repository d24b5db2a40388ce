package com.lorrara.cheers.android.common.gallery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Wraps a ScaleGestureDetector and reports a pinch to a ScaleGestureListener, with the scale since
 * the previous update around the focus point.
 */
public class ScaleGesture extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    private final ScaleGestureDetector detector;
    private final ScaleGestureListener listener;

    public ScaleGesture(Context context, ScaleGestureListener listener) {
        this.listener = listener;
        detector = new ScaleGestureDetector(context, this);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        listener.onGestureBegin(this);
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        listener.onGestureUpdate(this);
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        listener.onGestureEnd(this);
    }

    public float getScale() {
        return detector.getScaleFactor();
    }

    public float getPivotX() {
        return detector.getFocusX();
    }

    public float getPivotY() {
        return detector.getFocusY();
    }
}
