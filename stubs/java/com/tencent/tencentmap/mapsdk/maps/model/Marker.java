// Stand-in for the Tencent map SDK's Marker (com.tencent.tencentmap.mapsdk.maps.model). The Tencent
// map SDK is not served by any registry; this plain stand-in is the map engine's element for a
// marker (TencentMap.addMarker adds it). The engine's native renderer stand-in draws no icons, so
// a frame draws nothing for it and it keeps nothing, and with no marker click listener here a tap
// on it goes on to the map.
package com.tencent.tencentmap.mapsdk.maps.model;

import com.tencent.tencentmap.mapsdk.maps.engine.Layer;
import com.tencent.tencentmap.mapsdk.maps.engine.LineBuilder;
import com.tencent.tencentmap.mapsdk.maps.engine.MapCamera;

public final class Marker implements Layer {
    @Override
    public void drawBaseLayers(LineBuilder builder, MapCamera camera) {
    }

    @Override
    public boolean dispatchTouch(MapCamera camera, float x, float y) {
        return false;
    }
}
