// Stand-in for the Tencent map SDK's BitmapDescriptor (com.tencent.tencentmap.mapsdk.maps.model).
// The Tencent map SDK is not served by any registry; this plain stand-in only names the resource.
package com.tencent.tencentmap.mapsdk.maps.model;

public final class BitmapDescriptor {
    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
