/*
 * An immutable pair of flags, fixed at construction and only read afterwards.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

/**
 * Debug switches a map is created with (MapOptions.getDebugConfig).
 */
public class DebugConfig {
    private final boolean logEnabled;
    private final boolean demoServer;

    public DebugConfig(boolean logEnabled, boolean demoServer) {
        this.logEnabled = logEnabled;
        this.demoServer = demoServer;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public boolean useDemoServer() {
        return demoServer;
    }
}
