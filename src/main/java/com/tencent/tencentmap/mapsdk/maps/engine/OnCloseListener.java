/*
 * Callback run when traffic loading closes; TrafficController forwards its close message here.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

public interface OnCloseListener {
    void onClose();
}
