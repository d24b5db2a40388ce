// Stand-in for the Tencent map SDK's MarkerOptions (com.tencent.tencentmap.mapsdk.maps.model). The
// Tencent map SDK is not served by any registry; this plain stand-in keeps the options it is given.
package com.tencent.tencentmap.mapsdk.maps.model;

public final class MarkerOptions {
    final LatLng position;
    boolean draggable;
    BitmapDescriptor icon;
    String title;

    public MarkerOptions(LatLng position) {
        this.position = position;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }
}
