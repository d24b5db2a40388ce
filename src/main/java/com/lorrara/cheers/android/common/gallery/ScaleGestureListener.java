package com.lorrara.cheers.android.common.gallery;

/**
 * An interface for listening to gesture events.
 */
public interface ScaleGestureListener {

    /** Called when a gesture starts. */
    void onGestureBegin(ScaleGesture gesture);

    /** Called whenever a gesture receives an update. */
    void onGestureUpdate(ScaleGesture gesture);

    /** Called when a gesture ends. */
    void onGestureEnd(ScaleGesture gesture);
}
