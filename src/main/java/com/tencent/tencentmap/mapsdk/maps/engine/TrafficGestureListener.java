package com.tencent.tencentmap.mapsdk.maps.engine;

/**
 * Refreshes traffic on these gestures and then returns the default result, so the gesture is never
 * consumed here.
 */
class TrafficGestureListener extends NoOpGestureListener
{

    TrafficGestureListener(MapRenderer renderer)
    {
        super();
        this.renderer = renderer;
    }

    @Override
    public boolean onDoubleTap(float f, float f1)
    {
        renderer.refreshTraffic();
        return super.onDoubleTap(f, f1);
    }

    @Override
    public boolean onFling(float f, float f1)
    {
        renderer.refreshTraffic();
        return super.onFling(f, f1);
    }

    @Override
    public boolean onScroll(float f, float f1)
    {
        renderer.refreshTraffic();
        return super.onScroll(f, f1);
    }

    final MapRenderer renderer;
}
