// Stand-in for the Tencent map SDK's BitmapDescriptorFactory
// (com.tencent.tencentmap.mapsdk.maps.model). The Tencent map SDK is not served by any registry;
// this plain stand-in answers an empty descriptor for any resource.
package com.tencent.tencentmap.mapsdk.maps.model;

public final class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        // resourceId is ignored; nothing is loaded.
        return new BitmapDescriptor();
    }
}
