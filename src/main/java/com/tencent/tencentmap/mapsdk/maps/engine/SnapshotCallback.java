/*
 * Receives a captured bitmap together with the Layer it was taken for.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import android.graphics.Bitmap;

public interface SnapshotCallback {
    void onSnapshot(Bitmap bitmap, Layer target);
}
