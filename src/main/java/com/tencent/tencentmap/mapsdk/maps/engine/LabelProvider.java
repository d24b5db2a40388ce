/*
 * One lookup from a geographic point to a name; null means it has none.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

/**
 * Names the place at a point; a non-null answer comes before the native city name.
 */
public interface LabelProvider {
    String getLabel(GeoPoint point);
}
