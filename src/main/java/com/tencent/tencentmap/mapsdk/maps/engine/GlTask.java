/*
 * Unit of work that runs with a GL10 context, such as ResetRenderTask.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import javax.microedition.khronos.opengles.GL10;

interface GlTask
{
    void run(GL10 gl10);
}
