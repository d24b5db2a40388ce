/*
 * Maps a downloaded resource's name to its stored file name, which returns the name unchanged.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

final class ResourceUtils {

    /** The name a downloaded resource is stored under in the config folder: its own name. */
    static String getFileName(String name) {
        return name;
    }

    private ResourceUtils() {
    }
}
