/*
 * Loads a native library by short name; Throwable is caught because a missing library raises
 * UnsatisfiedLinkError, an Error, so callers carry on without it.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import android.content.Context;

final class LibraryLoader {

    /** Loads the native library; a missing library is logged, not thrown. */
    static void load(Context context, String name) {
        try {
            System.loadLibrary(name);
        } catch (Throwable t) {
            MapLog.error("load library " + name + " failed: " + t);
        }
    }

    private LibraryLoader() {
    }
}
