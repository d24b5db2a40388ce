/*
 * Told which child layer took a touch inside an OverlayGroup, and at which index.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

public interface SelectionListener<T extends Layer> {
    void onLayerSelected(LayerContainer<T> container, T layer, int index);
}
