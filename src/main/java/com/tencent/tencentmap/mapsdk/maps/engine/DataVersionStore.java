/*
 * Both values are static and volatile, so every instance sees the last write from any thread; only
 * the engine link belongs to a single instance.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

/**
 * Holds the native engine's data version and the traffic data source (1 AMAP, 2 NAVINFO), shared by
 * all maps. An instance belongs to one map's view (MapSurfaceView.getDataVersionStore).
 */
public class DataVersionStore {
    private static volatile int version;
    private static volatile int dataSource;
    /**
     * Set once in the constructor and never replaced.
     */
    final MapRenderer engine;

    DataVersionStore(MapRenderer engine) {
        this.engine = engine;
    }

    static void setVersion(int dataVersion) {
        version = dataVersion;
    }

    static void setDataSource(int source) {
        dataSource = source;
    }

    static int getDataSource() {
        return dataSource;
    }
}
