package com.tencent.tencentmap.mapsdk.maps.engine;

import javax.microedition.khronos.opengles.GL10;

/**
 * Queued through postTask, so the cache clear runs on the GL thread.
 */
class ResetRenderTask
    implements GlTask
{

    ResetRenderTask(MapEngine2 mapEngine2)
    {
        super();
        outer = mapEngine2;
    }

    @Override
    public void run(GL10 gl10)
    {
        if (outer.nativeEngine != null)
            outer.nativeEngine.clearDownloadUrlCache();
    }

    final MapEngine2 outer;
}
