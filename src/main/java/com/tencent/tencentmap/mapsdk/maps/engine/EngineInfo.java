/*
 * An immutable value of three paths that the getters return unchanged; nothing here checks or
 * creates the folders, and a null path is kept as given.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

/**
 * The folders the native engine is started with.
 */
public class EngineInfo {
    private final String configPath;
    private final String dataPath;
    private final String cachePath;

    public EngineInfo(String configPath, String dataPath, String cachePath) {
        this.configPath = configPath;
        this.dataPath = dataPath;
        this.cachePath = cachePath;
    }

    public String getConfigPath() {
        return configPath;
    }

    public String getDataPath() {
        return dataPath;
    }

    public String getCachePath() {
        return cachePath;
    }
}
