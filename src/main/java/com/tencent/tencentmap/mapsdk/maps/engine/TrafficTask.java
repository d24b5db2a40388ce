/*
 * Per-city request state shared by the loader and its UpdateTask. A new task defaults to data type
 * 2, timestamp "0" and needing an update.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

class TrafficTask {
    String cityName;
    int dataType;
    final TrafficDataLoader owner;
    boolean needsUpdate;
    String timestamp;

    TrafficTask(TrafficDataLoader trafficDataLoader) {
        owner = trafficDataLoader;
        timestamp = "0";
        needsUpdate = true;
        dataType = 2;
    }
}
