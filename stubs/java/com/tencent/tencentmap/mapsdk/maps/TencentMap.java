// Stand-in for the Tencent map SDK's TencentMap (com.tencent.tencentmap.mapsdk.maps). The Tencent
// map SDK is not served by any registry; this plain stand-in acts on the project's map engine that
// its fragment shows: moveCamera centres the engine's camera on the target at the zoom (the engine
// has no tilt, and the bearing is not applied), addMarker adds the marker to the engine's elements.
// The engine has no map types, so the type is only kept. It answers the camera position and the
// markers it was given.
package com.tencent.tencentmap.mapsdk.maps;

import android.graphics.Rect;

import com.tencent.tencentmap.mapsdk.maps.engine.MapContext;
import com.tencent.tencentmap.mapsdk.maps.engine.MapSurfaceView;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TencentMap {
    private final MapSurfaceView view;
    private int mapType;
    private CameraPosition cameraPosition;
    private final List<Marker> markers = new ArrayList<>();

    TencentMap(MapSurfaceView view) {
        this.view = view;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.position;
        // Bounds of the one target point (left/right longitude, top/bottom latitude, in millionths)
        // centre it; the engine's scale is 2 to the power of the zoom.
        LatLng target = update.position.target;
        int lat = (int) Math.round(target.latitude * 1E6);
        int lng = (int) Math.round(target.longitude * 1E6);
        MapContext camera = view.getMapController();
        camera.fitBounds(new Rect(lng, lat, lng, lat), new Rect());
        camera.setScale((float) Math.pow(2, update.position.zoom));
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        view.getMapHost().getElementManager().addElement(marker);
        return marker;
    }

    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }
}
