// Stand-in for the native map renderer's com.tencent.map.lib.gl.GlContext. The native renderer is
// not rebuilt; in this plain stand-in it only names the GL state a view hands out (GlBuffer).
package com.tencent.map.lib.gl;

public interface GlContext {
}
