/*
 * Every field except initializing is fixed at construction. beginInit and endInit bracket the
 * native setup, and initializing is volatile so a write on one thread is seen by others.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import android.content.Context;

/**
 * The object the native engine calls back into (JNI.initCallback). It knows its map, the engine's
 * folders and the label provider, and whether the native initialisation is running.
 */
public class EngineCallback {
    final Context context;
    final MapRenderer host;
    final EngineInfo engineInfo;
    final LabelProvider labelProvider;
    private volatile boolean initializing;

    /**
     * Package-private, so only code in this package can create callbacks.
     */
    EngineCallback(Context context, MapRenderer host, EngineInfo engineInfo, LabelProvider labelProvider) {
        this.context = context;
        this.host = host;
        this.engineInfo = engineInfo;
        this.labelProvider = labelProvider;
    }

    void beginInit() {
        initializing = true;
    }

    void endInit() {
        initializing = false;
    }
}
