// Stand-in for the native map renderer's com.tencent.map.lib.gl.ScreenSize. The native renderer is
// not rebuilt; this plain stand-in only holds the screen size the engine writes in setViewSize.
package com.tencent.map.lib.gl;

public final class ScreenSize {
    public static int width;
    public static int height;
    public static int centerX;
    public static int centerY;
    public static int minX;
    public static int maxX;
    public static int minY;
    public static int maxY;

    private ScreenSize() {
    }
}
