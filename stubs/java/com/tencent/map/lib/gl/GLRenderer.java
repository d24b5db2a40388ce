// Stand-in for the native map renderer's com.tencent.map.lib.gl.GLRenderer. The native renderer is
// not rebuilt; this plain stand-in only carries the callback the renderer asks for data through.
package com.tencent.map.lib.gl;

public final class GLRenderer {

    /** Handed to JNI.initCallback; the renderer asks it for the data block under a key. */
    public interface Callback {
        void loadData(String key);
    }

    private GLRenderer() {
    }
}
