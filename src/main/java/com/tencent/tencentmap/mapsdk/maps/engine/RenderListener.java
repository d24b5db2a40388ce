/*
 * Receives map commands; RenderThread sends MapCommand.REDRAW to it.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

public interface RenderListener {

    public void onCommand( MapCommand command );
}
