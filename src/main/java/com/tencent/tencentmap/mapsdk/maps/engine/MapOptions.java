/*
 * Immutable holder passed to MapRenderer.initEngine, which reads every field once; nothing here
 * checks for null.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

/**
 * What a map is initialised with (MapSurfaceView.initEngine): the engine's folders, the
 * downloader, the label provider and the debug switches. The last two may be null.
 */
public class MapOptions {
    private final EngineInfo engineInfo;
    private final DataDownloader downloader;
    private final LabelProvider labelProvider;
    private final DebugConfig debugConfig;

    /**
     * engineInfo must be non-null, because initEngine reads its paths without a check. The
     * downloader goes both to the native engine and to the shared traffic sessions.
     */
    public MapOptions(EngineInfo engineInfo, DataDownloader downloader, LabelProvider labelProvider, DebugConfig debugConfig) {
        this.engineInfo = engineInfo;
        this.downloader = downloader;
        this.labelProvider = labelProvider;
        this.debugConfig = debugConfig;
    }

    public EngineInfo getEngineInfo() {
        return engineInfo;
    }

    public DataDownloader getDownloader() {
        return downloader;
    }

    public LabelProvider getLabelProvider() {
        return labelProvider;
    }

    public DebugConfig getDebugConfig() {
        return debugConfig;
    }
}
