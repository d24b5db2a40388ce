/*
 * One-method callback through which a caller asks for the map to be refreshed.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

public interface MapRefresher {
    void refresh();
}
