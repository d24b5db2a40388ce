// Stand-in for the native map renderer's JNI bridge (com.tencent.map.lib.gl.JNI, library
// "tencentmapsdk"). The native renderer is not rebuilt; this plain Java stand-in draws nothing. It
// keeps the state it answers from (engine handle, viewport, camera, lines, traffic data, whether a
// frame is needed); the other calls do nothing. Screen and geo positions are converted with a plain
// Mercator projection: the world is 2^28 units wide, and at zoom z one screen pixel is 2^(20 - z)
// units. The camera comes in the map parameters: world center x and y (double), zoom and rotation in
// degrees (float), big-endian.
package com.tencent.map.lib.gl;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class JNI {
    private static final double WORLD = 1 << 28;
    private static long nextId = 1;

    public long engineHandle;
    public String configPath;
    public int viewportWidth, viewportHeight;
    public byte[] mapParam;
    public boolean needRedraw;
    public long textureCacheSize;
    public int framesDrawn;
    public final Map<Long, Line> lines = new HashMap<Long, Line>();
    public final Map<String, byte[]> trafficData = new HashMap<String, byte[]>();

    /** A line as nativeCreateLine hands it over, with the points nativeLineInsertPoint adds. */
    public static class Line {
        public int[] x, y;
        public byte[][] tags;
        public float width;
        public int type;
    }

    /** What nativeOnTap found: type (0 = no annotation), world x and y, then the annotation's text. */
    public static class TapInfo {
        public int type, x, y;
        public String data;

        public static TapInfo parse(byte[] bytes) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            TapInfo info = new TapInfo();
            info.type = buffer.getInt();
            info.x = buffer.getInt();
            info.y = buffer.getInt();
            info.data = new String(bytes, 12, bytes.length - 12, Charset.forName("UTF-8"));
            return info;
        }
    }

    public static class CityTrafficInfo {
        public int timeStamp;
        public boolean isChina;
    }

    /** One styled segment of a line: start and end point index, style, flags and name. */
    public static class LineTag {
        public int startIndex, endIndex, style, flags;
        public String name;

        public byte[] toBytes() {
            byte[] text = name.getBytes(Charset.forName("UTF-8"));
            return ByteBuffer.allocate(16 + text.length).putInt(startIndex).putInt(endIndex).putInt(style).putInt(flags).put(text).array();
        }
    }

    private static synchronized long newId() {
        return nextId++;
    }

    public synchronized long nativeInitEngine(String configPath, String dataPath, String cachePath, int cpuCount, int tileSize, int[] errorCode) {
        this.configPath = configPath;
        engineHandle = newId();
        errorCode[0] = 0;
        return engineHandle;
    }

    public synchronized void initCallback(Object callback, GLRenderer.Callback renderer, long handle) {
    }

    public synchronized void nativeDestroyEngine(long handle) {
        engineHandle = 0;
        lines.clear();
        trafficData.clear();
    }

    public synchronized int nativeGetDataVersion(long handle) {
        return 0;
    }

    public synchronized float nativeSetViewport(long handle, int x, int y, int width, int height) {
        viewportWidth = width;
        viewportHeight = height;
        needRedraw = true;
        return 1f;
    }

    public synchronized void nativeSetGlVersion(long handle, int major, boolean npot) {
    }

    public synchronized void nativeSetTextureCacheSize(long handle, long size, long preferred) {
        textureCacheSize = size;
    }

    public synchronized void nativeResetTextureCacheButNoGLDelete(long handle) {
    }

    public synchronized void nativeClearDownloadURLCache(long handle) {
    }

    public synchronized void nativeSetTrafficColor(long handle, int red, int yellow, int green) {
    }

    public synchronized void nativeSetMapParam(long handle, byte[] param) {
        mapParam = param;
    }

    public synchronized boolean nativeDrawFrame(long handle) {
        framesDrawn++;
        needRedraw = false;
        return false;
    }

    public synchronized boolean nativeDrawAnnotation(long handle) {
        return false;
    }

    public synchronized boolean nativePrepareData(long handle) {
        return false;
    }

    public synchronized boolean nativeNeedRedraw(long handle) {
        return needRedraw;
    }

    public synchronized void nativeWriteMapDataBlock(long handle, String key, byte[] data) {
        needRedraw = true;
    }

    public synchronized void nativeShowTraffic(long handle) {
    }

    public synchronized void nativeHideTraffic(long handle) {
    }

    public synchronized void nativeShowStreetRoad(long handle) {
    }

    public synchronized void nativeHideStreetRoad(long handle) {
    }

    public synchronized void nativeDrawPillarWith2DStyle(long handle, boolean is2DStyle) {
    }

    /** Every named city has traffic of its own here: there is no city list to look it up in. */
    public synchronized int nativeIsCityHasTraffic(long handle, String name) {
        return name == null || name.length() == 0 ? 0 : 1;
    }

    /** Keeps the data under its city; null data clears all traffic. */
    public synchronized int nativeRefreshTrafficData(long handle, byte[] data, int length, boolean isHighVersion, String city, boolean cityTraffic) {
        if (data == null)
            trafficData.clear();
        else
            trafficData.put(city, Arrays.copyOf(data, length));
        needRedraw = true;
        return 0;
    }

    /** The timestamp is the little-endian int in bytes 2-5 of the city's kept traffic data, else 0. */
    public synchronized void nativeGetTrafficCityInfo(long handle, String city, CityTrafficInfo info) {
        byte[] data = trafficData.get(city);
        info.timeStamp = data == null || data.length < 6 ? 0
            : (data[2] & 0xFF) | (data[3] & 0xFF) << 8 | (data[4] & 0xFF) << 16 | (data[5] & 0xFF) << 24;
        info.isChina = false;
    }

    /** There is no city map here, so no position has a city name. */
    public synchronized byte[] getCityName(long handle, int latitude, int longitude) {
        return new byte[0];
    }

    public synchronized long nativeCreateLine(long handle, int[] x, int[] y, int pointCount, byte[][] tags, int tagCount, float width, int type) {
        Line line = new Line();
        line.x = Arrays.copyOf(x, pointCount);
        line.y = Arrays.copyOf(y, pointCount);
        line.tags = Arrays.copyOf(tags, tagCount);
        line.width = width;
        line.type = type;
        long id = newId();
        lines.put(id, line);
        needRedraw = true;
        return id;
    }

    public synchronized void nativeDeleteLine(long lineId) {
        lines.remove(lineId);
    }

    public synchronized void nativeDrawLine(long lineId) {
    }

    public synchronized void nativeDrawArrow(long lineId) {
    }

    public synchronized void nativeCreateArrow(long lineId, int index, int color) {
    }

    /** Inserts the point after the segment's first point. */
    public synchronized void nativeLineInsertPoint(long lineId, int segment, int x, int y) {
        Line line = lines.get(lineId);
        if (line == null || segment < 0 || segment >= line.x.length)
            return;
        line.x = insert(line.x, segment + 1, x);
        line.y = insert(line.y, segment + 1, y);
    }

    private static int[] insert(int[] values, int index, int value) {
        int[] result = new int[values.length + 1];
        System.arraycopy(values, 0, result, 0, index);
        result[index] = value;
        System.arraycopy(values, index, result, index + 1, values.length - index);
        return result;
    }

    public synchronized void nativeSetLibState(long lineId, int state) {
    }

    public synchronized void nativeSetLineDrawArrow(long lineId, boolean drawArrow) {
    }

    public synchronized void nativeSetLineSelected(long lineId, boolean selected) {
    }

    public synchronized boolean nativeSetLineAlpha(long lineId, float alpha) {
        return lines.containsKey(lineId);
    }

    public synchronized boolean nativeSetDrawCap(long lineId, boolean cap) {
        return lines.containsKey(lineId);
    }

    public synchronized boolean nativeSetDrawTexture(long lineId, int drawType, String path, int index) {
        return lines.containsKey(lineId);
    }

    public synchronized void nativeToScreenLocation(long handle, byte[] param, double latitude, double longitude, float[] out) {
        ByteBuffer camera = ByteBuffer.wrap(param);
        double centerX = camera.getDouble(), centerY = camera.getDouble();
        double unitsPerPixel = Math.pow(2, 20 - camera.getFloat());
        double r = Math.toRadians(camera.getFloat());
        double lat = Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude)));
        double dx = ((longitude / 360 + 0.5) * WORLD - centerX) / unitsPerPixel;
        double dy = ((0.5 - Math.log(Math.tan(Math.PI / 4 + lat / 2)) / (2 * Math.PI)) * WORLD - centerY) / unitsPerPixel;
        out[0] = (float) (viewportWidth / 2 + dx * Math.cos(r) + dy * Math.sin(r));
        out[1] = (float) (viewportHeight / 2 - dx * Math.sin(r) + dy * Math.cos(r));
    }

    public synchronized void nativeFromScreenLocation(long handle, byte[] param, float x, float y, double[] out) {
        double[] world = toWorld(param, x, y);
        out[0] = Math.toDegrees(2 * Math.atan(Math.exp((0.5 - world[1] / WORLD) * 2 * Math.PI)) - Math.PI / 2);
        out[1] = (world[0] / WORLD - 0.5) * 360;
    }

    /** No annotations are kept, so every tap answers type 0 with the tapped world position. */
    public synchronized byte[] nativeOnTap(long handle, float x, float y) {
        if (mapParam == null)
            return null;
        double[] world = toWorld(mapParam, x, y);
        return ByteBuffer.allocate(12).putInt(0).putInt((int) Math.round(world[0])).putInt((int) Math.round(world[1])).array();
    }

    private double[] toWorld(byte[] param, float x, float y) {
        ByteBuffer camera = ByteBuffer.wrap(param);
        double centerX = camera.getDouble(), centerY = camera.getDouble();
        double unitsPerPixel = Math.pow(2, 20 - camera.getFloat());
        double r = Math.toRadians(camera.getFloat());
        double sx = x - viewportWidth / 2, sy = y - viewportHeight / 2;
        return new double[] {
            centerX + (sx * Math.cos(r) - sy * Math.sin(r)) * unitsPerPixel,
            centerY + (sx * Math.sin(r) + sy * Math.cos(r)) * unitsPerPixel
        };
    }
}
