// Stand-in for the Tencent map SDK's Marker (com.tencent.tencentmap.mapsdk.maps.model). The Tencent
// map SDK is not served by any registry; this plain stand-in answers from the options it was
// added with, and is the map engine's element for them (TencentMap.addMarker adds it). The engine's
// native renderer stand-in draws no icons, so a frame draws nothing for it, and with no marker
// click listener here a tap on it goes on to the map.
package com.tencent.tencentmap.mapsdk.maps.model;

import com.tencent.tencentmap.mapsdk.maps.engine.Layer;
import com.tencent.tencentmap.mapsdk.maps.engine.LineBuilder;
import com.tencent.tencentmap.mapsdk.maps.engine.MapCamera;

public final class Marker implements Layer {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public String getTitle() {
        return options.title;
    }

    public boolean isDraggable() {
        return options.draggable;
    }

    public BitmapDescriptor getIcon() {
        return options.icon;
    }

    @Override
    public void drawBaseLayers(LineBuilder builder, MapCamera camera) {
    }

    @Override
    public boolean dispatchTouch(MapCamera camera, float x, float y) {
        return false;
    }
}
