/*
 * Immutable pair handed to MapTapListener, holding the claimed annotation's text and where it
 * sits; both are fixed at construction.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

/**
 * A tap the native engine claimed: the tapped annotation's text and its position.
 */
public class MapTapEvent {
    public final String data;
    public final GeoPoint point;

    public MapTapEvent(String data, GeoPoint point) {
        this.data = data;
        this.point = point;
    }
}
