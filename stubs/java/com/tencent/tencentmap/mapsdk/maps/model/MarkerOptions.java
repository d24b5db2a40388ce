// Stand-in for the Tencent map SDK's MarkerOptions (com.tencent.tencentmap.mapsdk.maps.model). The
// Tencent map SDK is not served by any registry; this plain stand-in keeps none of the
// options, since the renderer stand-in draws no markers.
package com.tencent.tencentmap.mapsdk.maps.model;

public final class MarkerOptions {
    public MarkerOptions(LatLng position) {
    }

    public MarkerOptions draggable(boolean draggable) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions title(String title) {
        return this;
    }
}
