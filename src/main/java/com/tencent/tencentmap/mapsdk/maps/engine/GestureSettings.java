/*
 * Private flags with getters only: nothing in the class writes them after construction, so each
 * getter returns the initial value set below.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

/**
 * Which gestures MapGestureHandler acts on. All are on, zooming goes to the tapped point, and a
 * touch stops running animations.
 */
public class GestureSettings {
    /**
     * One of only two flags starting false, the other being zoomAtCenter; every other switch below
     * starts true.
     */
    private boolean gesturesDisabled = false;
    private boolean stopOnDown = true;
    private boolean scrollEnabled = true;
    private boolean tapEnabled = true;
    private boolean rotateEnabled = true;
    private boolean zoomEnabled = true;
    private boolean pinchEnabled = true;
    private boolean scaleEnabled = true;
    /**
     * Kept as a separate field from zoomEnabled, so turning zoom off and choosing the zoom anchor
     * are independent.
     */
    private boolean zoomAtCenter = false;

    public boolean isGesturesDisabled() {
        return gesturesDisabled;
    }

    public boolean isStopOnDownEnabled() {
        return stopOnDown;
    }

    public boolean isScrollEnabled() {
        return scrollEnabled;
    }

    public boolean isTapEnabled() {
        return tapEnabled;
    }

    public boolean isRotateEnabled() {
        return rotateEnabled;
    }

    public boolean isZoomEnabled() {
        return zoomEnabled;
    }

    public boolean isPinchEnabled() {
        return pinchEnabled;
    }

    public boolean isScaleEnabled() {
        return scaleEnabled;
    }

    public boolean isZoomAtCenter() {
        return zoomAtCenter;
    }
}
