/*
 * Callback that receives each tap the native engine claims, as a MapTapEvent.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

public interface MapTapListener {
    void onMapTap(MapTapEvent event);
}
