// Stand-in for the Tencent map SDK's CameraPosition (com.tencent.tencentmap.mapsdk.maps.model). The
// Tencent map SDK is not served by any registry; this plain stand-in holds the target and
// zoom that TencentMap.moveCamera uses.
package com.tencent.tencentmap.mapsdk.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        // tilt and bearing are dropped; the SDK keeps both.
        this.target = target;
        this.zoom = zoom;
    }
}
