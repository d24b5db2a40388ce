/*
 * Both methods receive the current camera, which converts between geo points and the screen
 * coordinates that taps arrive in.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

/**
 * Something ElementManager draws each frame and offers taps to, last added first.
 */
public interface Layer {
    void drawBaseLayers(LineBuilder builder, MapCamera camera);

    /** Returns true when the layer takes the tap at screen position x, y. */
    boolean dispatchTouch(MapCamera camera, float x, float y);
}
