// Stand-in for the native map renderer's com.tencent.map.lib.gl.GlBuffer. The native renderer is
// not rebuilt; this plain stand-in keeps its capacity and whether init ran on a GL surface.
package com.tencent.map.lib.gl;

public class GlBuffer implements GlContext, NativeBridge {
    public final int capacity;
    public boolean initialised;

    public GlBuffer(int capacity) {
        this.capacity = capacity;
    }

    public void init() {
        initialised = true;
    }
}
