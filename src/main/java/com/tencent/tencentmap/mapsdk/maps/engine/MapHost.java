/*
 * Declares the accessors through which an engine part reaches one map's controller, view, element
 * manager, camera, model, native engine and viewport.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import android.graphics.Rect;

/**
 * What the engine's parts ask of the map that owns them (MapRenderer).
 */
public interface MapHost {
    MapContext getMapController();

    RenderView getMapView();

    ElementManager getElementManager();

    MapCamera getCamera();

    MapModel getMapModel();

    MapEngine getRenderEngine();

    Rect getViewport();
}
