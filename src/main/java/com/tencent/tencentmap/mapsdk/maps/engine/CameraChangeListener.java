/*
 * The callback takes no arguments, so implementers must read the new camera state themselves.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

public interface CameraChangeListener {
    void onCameraChanged();
}
