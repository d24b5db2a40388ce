/*
 * A stateless GLSurfaceView helper with a private constructor.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import android.opengl.GLSurfaceView;

final class CompatUtil {

    /**
     * Keeps the view's EGL context over pause when asked, and returns whether the view's own
     * onPause/onResume are to be used: they are from API 11, which minSdk 15 always has.
     */
    static boolean applyGlSettings(GLSurfaceView view, boolean preserveContext) {
        view.setPreserveEGLContextOnPause(preserveContext);
        // Always true, so callers never take a branch for a view that lacks these methods.
        return true;
    }

    private CompatUtil() {
    }
}
