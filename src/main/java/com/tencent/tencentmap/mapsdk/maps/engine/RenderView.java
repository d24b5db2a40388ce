/*
 * A RedrawListener that also lets callers add and remove gesture listeners; MapRenderer registers
 * a traffic gesture listener here.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

/**
 * The view a map draws into (MapSurfaceView). It redraws on request and reports gestures.
 */
public interface RenderView extends RedrawListener {
    void addGestureListener(GestureListener gestureListener);

    void removeGestureListener(GestureListener gestureListener);
}
