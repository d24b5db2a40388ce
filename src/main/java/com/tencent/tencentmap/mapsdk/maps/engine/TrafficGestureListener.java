/*
 * Gesture listener that asks the renderer to refresh traffic on every move, fling and scroll, then
 * returns whatever the NoOpGestureListener base returns for that gesture.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

class TrafficGestureListener extends NoOpGestureListener
{

    TrafficGestureListener(MapRenderer renderer)
    {
        super();
        this.renderer = renderer;
    }

    @Override
    public boolean onMove(float x, float y)
    {
        renderer.refreshTraffic();
        return super.onMove(x, y);
    }

    @Override
    public boolean onFling(float x, float y)
    {
        renderer.refreshTraffic();
        return super.onFling(x, y);
    }

    @Override
    public boolean onScroll(float x, float y)
    {
        renderer.refreshTraffic();
        return super.onScroll(x, y);
    }

    final MapRenderer renderer;
}
