package com.lorrara.cheers.android.common.gallery;

/**
 * An interface for listening to gesture events.
 */
public interface DragGestureListener {

    /** Called when a gesture starts. */
    void onGestureBegin(DragGesture gesture);

    /** Called whenever a gesture receives an update. */
    void onGestureUpdate(DragGesture gesture);

    /** Called when a gesture ends. */
    void onGestureEnd(DragGesture gesture);
}
