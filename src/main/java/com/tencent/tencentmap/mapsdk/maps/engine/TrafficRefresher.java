/*
 * Camera listener that asks the renderer to refresh traffic each time the camera changes.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

class TrafficRefresher
    implements CameraChangeListener
{

    final MapRenderer renderer;

    TrafficRefresher(MapRenderer renderer)
    {
        super();
        this.renderer = renderer;
    }

    @Override
    public void onCameraChanged()
    {
        renderer.refreshTraffic();
    }
}
