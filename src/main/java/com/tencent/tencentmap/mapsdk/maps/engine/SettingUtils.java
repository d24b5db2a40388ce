/*
 * Reads single string settings by key from the app's private shared-preferences file; the
 * constants name the two keys used here.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import android.content.Context;

/**
 * The map's settings, kept in the app's shared preferences "tencentmap_settings".
 */
final class SettingUtils {
    /** "false" turns the daily map-config update off. */
    static final String CONFIG_UPDATE_ENABLED = "config_update_enabled";
    /** Appended to the map-config name asked for, after an underscore. */
    static final String CONFIG_SUFFIX = "config_suffix";

    /** The setting's value, or null when it is not set. */
    static String getValue(Context context, String key) {
        // The null default makes a missing key return null.
        return context.getSharedPreferences("tencentmap_settings", Context.MODE_PRIVATE).getString(key, null);
    }

    private SettingUtils() {
    }
}
