package com.lorrara.cheers.android.common.gallery;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Wraps a GestureDetector and reports a drag (past the touch slop) to a DragGestureListener, with
 * the move since the previous update.
 */
public class DragGesture extends GestureDetector.SimpleOnGestureListener {

    private final GestureDetector detector;
    private final DragGestureListener listener;
    private boolean dragging;
    private float translationX;
    private float translationY;

    public DragGesture(Context context, DragGestureListener listener) {
        this.listener = listener;
        detector = new GestureDetector(context, this);
    }

    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = detector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && dragging) {
            dragging = false;
            listener.onGestureEnd(this);
        }
        return handled;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!dragging) {
            dragging = true;
            listener.onGestureBegin(this);
        }
        translationX = -distanceX;
        translationY = -distanceY;
        listener.onGestureUpdate(this);
        return true;
    }

    public float getTranslationX() {
        return translationX;
    }

    public float getTranslationY() {
        return translationY;
    }
}
