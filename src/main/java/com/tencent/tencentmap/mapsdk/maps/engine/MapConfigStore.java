/*
 * A lazily created singleton over one SharedPreferences file; getters return 0 for the update time
 * and -1 for each version until a setter stores a value. Setters use apply, so the write reaches
 * disk in the background while reads in this process see it at once.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/**
 * What the map-config update keeps between runs (shared preferences "tencentmap_config"): the time
 * of the last complete update and the version of each file, -1 before the first. The files go to
 * the app's files folder under mapconfig/.
 */
class MapConfigStore {
    /**
     * Guarded by the class lock through the synchronized getInstance.
     */
    private static MapConfigStore instance;
    private final SharedPreferences preferences;
    private final String configDir;

    private MapConfigStore(Context context) {
        preferences = context.getSharedPreferences("tencentmap_config", Context.MODE_PRIVATE);
        // Fixed at construction; the folder itself is not created here.
        configDir = context.getFilesDir().getPath() + File.separator + "mapconfig" + File.separator;
    }

    static synchronized MapConfigStore getInstance(Context context) {
        // The application context is kept, so an activity passed in is not held; later calls
        // ignore their context.
        if (instance == null)
            instance = new MapConfigStore(context.getApplicationContext());
        return instance;
    }

    /** Ends with a separator, so a file name can be appended. */
    String getConfigDir() {
        return configDir;
    }

    long getLastUpdateTime() {
        // 0 until the first complete update has been recorded.
        return preferences.getLong("last_update_time", 0);
    }

    void setLastUpdateTime(long time) {
        preferences.edit().putLong("last_update_time", time).apply();
    }

    int getMapConfVersion() {
        return preferences.getInt("map_conf_version", -1);
    }

    void setMapConfVersion(int version) {
        preferences.edit().putInt("map_conf_version", version).apply();
    }

    int getPoiIconVersion() {
        return preferences.getInt("poi_icon_version", -1);
    }

    void setPoiIconVersion(int version) {
        preferences.edit().putInt("poi_icon_version", version).apply();
    }

    int getPoiIconNavVersion() {
        return preferences.getInt("poi_icon_nav_version", -1);
    }

    void setPoiIconNavVersion(int version) {
        preferences.edit().putInt("poi_icon_nav_version", version).apply();
    }

    int getPoiIconSatVersion() {
        return preferences.getInt("poi_icon_sat_version", -1);
    }

    void setPoiIconSatVersion(int version) {
        preferences.edit().putInt("poi_icon_sat_version", version).apply();
    }
}
