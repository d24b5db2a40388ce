/*
 * One-method callback for asking that the map be drawn again.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

public interface RedrawListener {
    void requestRedraw();
}
