/*
 * Tracks one touch sequence from ACTION_DOWN to ACTION_UP. onTouch handles the down, pointer, up
 * and cancel actions itself, then always forwards the event to a GestureDetector whose callbacks
 * land in the overrides below. multiTouch is set when a second finger lands and is cleared only at
 * the next ACTION_DOWN, and it gates every one-finger callback. Two-finger moves report pinches on
 * each distance change and rotations once the accumulated turn passes 10 degrees.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import android.content.Context;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Turns a view's MotionEvents into the gestures of GestureListener (see there which touch each
 * method reports). One-finger gestures come from a GestureDetector; two-finger ones are measured
 * here. Once a second finger is down, one-finger gestures are not reported until the next touch.
 */
public class TouchHandler extends GestureDetector.SimpleOnGestureListener {
    /**
     * Copy-on-write, so a listener may add or remove listeners while a dispatch loop iterates;
     * addIfAbsent drops duplicates.
     */
    private final CopyOnWriteArrayList<GestureListener> listeners = new CopyOnWriteArrayList<GestureListener>();
    private final GestureDetector detector;
    private final int touchSlop;
    private boolean multiTouch, dragging, doubleTapDown, quickZoom, rotating, twoFingerMoved;
    private float doubleTapY, startDistance, lastDistance, lastAngle, turned;
    private long twoFingerDownTime;

    public TouchHandler(Context context) {
        detector = new GestureDetector(context, this);
        detector.setOnDoubleTapListener(this);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addGestureListener(GestureListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeGestureListener(GestureListener listener) {
        listeners.remove(listener);
    }

    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch clears the previous sequence's two-finger and drag state.
                multiTouch = dragging = false;
                for (GestureListener l : listeners) l.onDown();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger's arrival starts measuring; a third finger does not reset
                // the start distance or angle.
                if (event.getPointerCount() == 2) {
                    multiTouch = true;
                    rotating = twoFingerMoved = false;
                    turned = 0;
                    startDistance = lastDistance = distance(event);
                    lastAngle = angle(event);
                    twoFingerDownTime = event.getEventTime();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (multiTouch && event.getPointerCount() >= 2)
                    twoFingerMove(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The count still includes the lifting finger, so 2 means going from two fingers
                // to one. For the zoom ratio, a start of 200 and a last distance of 300 give 1.5,
                // and a zero start gives 1.
                if (multiTouch && event.getPointerCount() == 2) {
                    for (GestureListener l : listeners) l.onZoomEnd(startDistance > 0 ? lastDistance / startDistance : 1, turned);
                    // Counts as a two-finger tap when neither a pinch past the slop nor a rotation
                    // occurred and the fingers lifted within the tap timeout.
                    if (!twoFingerMoved && event.getEventTime() - twoFingerDownTime < ViewConfiguration.getTapTimeout())
                        for (GestureListener l : listeners) l.onScale(-4f);
                }
                break;
            case MotionEvent.ACTION_UP:
                for (GestureListener l : listeners) l.onUp();
                // onMoveEnd follows only a drag that onScroll started while one finger stayed
                // alone for the whole touch.
                if (dragging && !multiTouch)
                    for (GestureListener l : listeners) l.onMoveEnd(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_CANCEL:
                for (GestureListener l : listeners) l.onCancel();
                break;
        }
        // The detector sees every event, including ones handled above; returning true keeps the
        // view delivering the rest of the sequence.
        detector.onTouchEvent(event);
        return true;
    }

    private void twoFingerMove(MotionEvent event) {
        PointF first = new PointF(event.getX(0), event.getY(0));
        PointF second = new PointF(event.getX(1), event.getY(1));
        float distance = distance(event);
        float angle = angle(event);
        // Marks the gesture as moved, so its end is not taken for a two-finger tap.
        if (Math.abs(distance - startDistance) > touchSlop)
            twoFingerMoved = true;
        // Each pinch reports the step from the previous distance to the new one, and zero
        // distances are skipped.
        if (lastDistance > 0 && distance > 0 && distance != lastDistance)
            for (GestureListener l : listeners) l.onPinch(first, second, lastDistance, distance);
        // Turns are wrapped into -180..180 and only reported once they add up to 10 degrees.
        float turn = (angle - lastAngle + 540) % 360 - 180;
        // With lastAngle -170 and angle 170, (340 + 540) % 360 - 180 = -20, which is the short way
        // across 180.
        turned += turn;
        if (!rotating && Math.abs(turned) > 10) {
            rotating = twoFingerMoved = true;
            // The move that crosses the threshold reports the whole accumulated turn, so earlier
            // small turns are not lost; 4 + 4 + 4 gives one turn of 12.
            turn = turned;
        }
        if (rotating && turn != 0)
            for (GestureListener l : listeners) l.onRotate(first, second, turn);
        lastDistance = distance;
        lastAngle = angle;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (multiTouch)
            return false;
        dragging = true;
        for (GestureListener l : listeners) l.onMove(distanceX, distanceY);
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (multiTouch)
            return false;
        // Fling velocities are negated and reported through onScroll.
        for (GestureListener l : listeners) l.onScroll(-velocityX, -velocityY);
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (!multiTouch)
            for (GestureListener l : listeners) l.onSingleTap(e.getX(), e.getY());
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Only records the start of the second tap; onDoubleTapEvent decides whether it ends as a
        // double tap or a quick zoom.
        doubleTapDown = true;
        quickZoom = false;
        doubleTapY = e.getY();
        return true;
    }

    /**
     * Follows the second tap: dragging it past the touch slop zooms with one finger, lifting it
     * without that is a double tap.
     */
    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        if (!doubleTapDown || multiTouch)
            return false;
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Only vertical travel from the second tap counts toward starting a quick zoom.
            if (!quickZoom && Math.abs(e.getY() - doubleTapY) > touchSlop) {
                quickZoom = true;
                for (GestureListener l : listeners) l.onQuickZoomStart(e.getX(), e.getY());
            }
            if (quickZoom)
                for (GestureListener l : listeners) l.onQuickZoom(e.getX(), e.getY());
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            // Cleared so that no later event is treated as part of this double tap.
            doubleTapDown = false;
            if (quickZoom)
                for (GestureListener l : listeners) l.onQuickZoomEnd(e.getX(), e.getY());
            else
                for (GestureListener l : listeners) l.onDoubleTap(e.getX(), e.getY());
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // Long presses are dropped once a second finger has touched down in this sequence.
        if (!multiTouch)
            for (GestureListener l : listeners) l.onLongPress();
    }
}
