package com.tencent.tencentmap.mapsdk.maps.engine;

/**
 * Ends the gesture animation on the map controller once the stop requested on touch-down
 * completes.
 */
class DownCallback
    implements Runnable
{

    DownCallback(MapGestureHandler mapGestureHandler, MapContext mapController)
    {
        super();
        outer = mapGestureHandler;
        camera = mapController;
    }

    @Override
    public void run()
    {
        camera.onGestureAnimationEnd();
    }

    final MapGestureHandler outer;
    private final MapContext camera;
}
