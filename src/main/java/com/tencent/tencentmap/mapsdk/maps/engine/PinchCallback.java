/*
 * Runnable that the pinch handler passes to scaleBy. When run, it tells the map controller that
 * the gesture animation has ended.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

class PinchCallback
    implements Runnable
{

    PinchCallback(MapGestureHandler handler, MapContext camera)
    {
        super();
        this.handler = handler;
        this.camera = camera;
    }

    @Override
    public void run()
    {
        camera.onGestureAnimationEnd();
    }

    final MapGestureHandler handler;
    private final MapContext camera;
}
