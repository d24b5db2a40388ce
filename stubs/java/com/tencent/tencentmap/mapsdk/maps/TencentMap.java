// Stand-in for the Tencent map SDK's TencentMap (com.tencent.tencentmap.mapsdk.maps). The Tencent
// map SDK is not served by any registry; this plain stand-in acts on the project's map engine that
// its fragment shows: moveCamera centres the engine's camera on the target at the zoom (the engine
// has no tilt, and the bearing is not applied), addMarker adds the marker to the engine's elements.
// The engine has no map types, so setting one does nothing.
package com.tencent.tencentmap.mapsdk.maps;

import android.graphics.Rect;

import com.tencent.tencentmap.mapsdk.maps.engine.MapContext;
import com.tencent.tencentmap.mapsdk.maps.engine.MapSurfaceView;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

public class TencentMap {
    private final MapSurfaceView view;

    TencentMap(MapSurfaceView view) {
        this.view = view;
    }

    public void setMapType(int type) {
    }

    public void moveCamera(CameraUpdate update) {
        // Bounds of the one target point (left/right longitude, top/bottom latitude, in millionths)
        // centre it; the engine's scale is 2 to the power of the zoom.
        LatLng target = update.position.target;
        int lat = (int) Math.round(target.latitude * 1E6);
        int lng = (int) Math.round(target.longitude * 1E6);
        MapContext camera = view.getMapController();
        camera.fitBounds(new Rect(lng, lat, lng, lat), new Rect());
        camera.setScale((float) Math.pow(2, update.position.zoom));
    }

    public Marker addMarker(MarkerOptions options) {
        // The options are not read, so the marker carries no position, icon or title, while the
        // SDK's addMarker builds the marker from them.
        Marker marker = new Marker();
        view.getMapHost().getElementManager().addElement(marker);
        return marker;
    }
}
