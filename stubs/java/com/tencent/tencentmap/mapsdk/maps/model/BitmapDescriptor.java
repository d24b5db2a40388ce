// Stand-in for the Tencent map SDK's BitmapDescriptor (com.tencent.tencentmap.mapsdk.maps.model).
// The Tencent map SDK is not served by any registry; this plain stand-in keeps nothing,
// since the renderer stand-in draws no icons.
package com.tencent.tencentmap.mapsdk.maps.model;

public final class BitmapDescriptor {
}
