package com.tencent.tencentmap.mapsdk.maps.engine;

/**
 * What a map is initialised with (MapSurfaceView.refreshLayer): the engine's folders, the
 * downloader, the label provider and the debug switches. The last two may be null.
 */
public class MapElement {
    private final EngineInfo engineInfo;
    private final DataStyle dataStyle;
    private final LabelProvider labelProvider;
    private final DebugConfig debugConfig;

    public MapElement(EngineInfo engineInfo, DataStyle dataStyle, LabelProvider labelProvider, DebugConfig debugConfig) {
        this.engineInfo = engineInfo;
        this.dataStyle = dataStyle;
        this.labelProvider = labelProvider;
        this.debugConfig = debugConfig;
    }

    public EngineInfo getEngineInfo() {
        return engineInfo;
    }

    public DataStyle getDataStyle() {
        return dataStyle;
    }

    public LabelProvider getLabelProvider() {
        return labelProvider;
    }

    public DebugConfig getDebugConfig() {
        return debugConfig;
    }
}
