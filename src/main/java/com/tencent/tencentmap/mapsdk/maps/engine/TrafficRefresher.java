package com.tencent.tencentmap.mapsdk.maps.engine;

/**
 * Refreshes traffic whenever the camera changes.
 */
class TrafficRefresher
    implements CameraChangeListener
{

    final MapEngine2 outer;

    TrafficRefresher(MapEngine2 mapEngine2)
    {
        super();
        outer = mapEngine2;
    }

    @Override
    public void onCameraChanged()
    {
        outer.refreshTraffic();
    }
}
