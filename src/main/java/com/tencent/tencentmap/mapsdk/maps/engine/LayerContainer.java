package com.tencent.tencentmap.mapsdk.maps.engine;

/**
 * The owner of an OverlayGroup's layers, named to SelectionListener.
 */
public interface LayerContainer<E extends Layer> {
}
