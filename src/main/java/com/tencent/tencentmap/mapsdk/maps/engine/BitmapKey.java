/*
 * Pairs a fixed name with a bitmap slot that starts null and is filled later through setBitmap;
 * the name never changes.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import android.graphics.Bitmap;

/**
 * Names a cached heat-map bitmap (its file name is toString) and receives it when loaded.
 */
class BitmapKey {
    private final String name;
    private Bitmap bitmap;

    BitmapKey(String name) {
        this.name = name;
    }

    void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public String toString() {
        return name;
    }
}
