// Stand-in for the native map renderer's com.tencent.map.lib.gl.NativeBridge. The native renderer is
// not rebuilt; in this plain stand-in it only names the buffer a LineBuilder is given (GlBuffer).
package com.tencent.map.lib.gl;

public interface NativeBridge {
}
