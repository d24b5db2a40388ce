// Stand-in for the Tencent map SDK's Marker (com.tencent.tencentmap.mapsdk.maps.model). The Tencent
// map SDK is not served by any registry; this plain stand-in answers from the options it was
// added with.
package com.tencent.tencentmap.mapsdk.maps.model;

public final class Marker {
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
}
