/*
 * One callback that receives the MapModel; implementations decide what to do with it.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

public interface InteractionListener {
    void onInteraction(MapModel model);
}
