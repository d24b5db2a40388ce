/*
 * GL task that clears the native engine's download URL cache, and does nothing while the renderer
 * has no native engine.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import javax.microedition.khronos.opengles.GL10;

class ResetRenderTask
    implements GlTask
{

    ResetRenderTask(MapRenderer renderer)
    {
        super();
        this.renderer = renderer;
    }

    @Override
    public void run(GL10 gl10)
    {
        if (renderer.nativeEngine != null)
            renderer.nativeEngine.clearDownloadUrlCache();
    }

    final MapRenderer renderer;
}
