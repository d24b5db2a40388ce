/*
 * Contract for content that draws itself with a GL10 context and is ordered by a float z value.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import javax.microedition.khronos.opengles.GL10;

public interface GlLayer
{
    void draw(GL10 gl10);

    float getZOrder();
}
