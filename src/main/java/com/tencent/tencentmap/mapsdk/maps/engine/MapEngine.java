/*
 * Wraps one native map engine, addressed by engineHandle, behind Java methods that forward to JNI.
 * initEngine sets the handle and destroy clears it; while it is 0 most methods do nothing and
 * return a neutral value (0, false, null, an empty PointF, a default GeoPoint or an empty string),
 * though several line-level calls check only their line id. The engine is also its
 * DataBlockLoader's listener, writing each tile block into the native engine and passing it on to
 * dataBlockListener when one is set. refreshIfNeeded prepares data, then asks the RedrawListener
 * for a frame.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import android.content.Context;
import android.graphics.PointF;

import com.tencent.map.lib.gl.GLRenderer;
import com.tencent.map.lib.gl.JNI;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;

import javax.microedition.khronos.opengles.GL10;

public class MapEngine
    implements GLRenderer.Callback, EngineManagerListener, DataBlockListener {

    /**
     * 0 means no live native engine; set by initEngine on success, and reset by a failed init or
     * by destroy.
     */
    private long engineHandle = 0;
    private JNI jni;
    private DataBlockLoader dataLoader;
    private RedrawListener redrawListener;
    /**
     * Shared by all instances and created by the first constructor call.
     */
    private static EngineManager engineManager;
    private DataBlockListener dataBlockListener;

    public float setViewport(int width, int height) {
        if (engineHandle == 0)
            return 0;

        // Resizes the texture cache for the new screen before the native viewport changes.
        this.updateTextureCacheSize(width, height);

        // The viewport always starts at origin 0,0 and spans the full size given.
        return jni.nativeSetViewport(engineHandle, 0, 0, width,
            height);
    }

    public int getCityType(String name) {
        if (engineHandle == 0)
            return 0;

        return jni.nativeIsCityHasTraffic(engineHandle, name);
    }

    // The traffic data layout this engine reads: 2 (NAVINFO), timestamp as the int in bytes 2-5.
    public int getDataSource() {
        return 2;
    }

    public int writeTrafficData(byte[] data, int dataLength,
        boolean isHighVersion, String cityName, boolean cityTraffic) {
        if (engineHandle == 0)
            return -1;

        // The timestamp is only logged; the data goes to the native engine unchanged. Non-null
        // data needs at least six bytes.
        int timestamp = readTimestamp(data);
        Calendar c = Calendar.getInstance();
        // The int is read as milliseconds to get the year and month for the log.
        c.setTimeInMillis(timestamp);
        MapLog.log("traffic timestamp from traffic data:" + timestamp + "date:"
            + c.get(Calendar.YEAR) + "," + c.get(Calendar.MONTH));

        return jni.nativeRefreshTrafficData(engineHandle, data, dataLength,
            isHighVersion, cityName, cityTraffic);
    }

    public long createLine(int[] x, int[] y, int pointCount, byte[][] tag,
        int tagCount, float width, int type) {
        if (engineHandle == 0)
            return 0;

        return jni.nativeCreateLine(engineHandle, x, y, pointCount, tag,
            tagCount, width, type);
    }

    public PointF toScreenLocation(byte[] mapParam, double latitude, double longitude) {
        if (engineHandle == 0) {
            return new PointF();
        }

        // Out parameter that the native call fills with screen x, then y.
        float screenLocation[] = new float[2];

        jni.nativeToScreenLocation(engineHandle, mapParam, latitude,
            longitude, screenLocation);

        return new PointF(screenLocation[0], screenLocation[1]);
    }

    public JNI.TapInfo onTap(float x, float y) {
        if (engineHandle == 0) {
            return null;
        }

        // Null comes back both without an engine and when the native side reports no tap data.
        byte[] tapData = jni.nativeOnTap(engineHandle, x, y);
        if (tapData != null) {
            try {
                // A tap payload that fails to parse is treated as no hit and yields null.
                return JNI.TapInfo.parse(tapData);
            } catch (Exception ignore) {
            }
        }
        return null;
    }

    public GeoPoint fromScreenLocation(byte[] mapParam, float x, float y) {
        if (engineHandle == 0) {
            return new GeoPoint();
        }

        double latLong[] = new double[2];

        jni.nativeFromScreenLocation(engineHandle, mapParam, x, y, latLong);
        // Degrees are scaled by 1E6 and truncated toward zero, so 39.90876543 becomes 39908765;
        // latitude goes into pointX.
        int latE6 = (int) (latLong[0] * 1E6);
        int lngE6 = (int) (latLong[1] * 1E6);
        return new GeoPoint(latE6, lngE6);
    }

    public MapEngine(Context ctx) {
        jni = new JNI();
        dataLoader = new DataBlockLoader();
        dataLoader.setListener(this);
        // engineManager doubles as a once-only flag, so the native library is loaded by the first
        // instance only.
        if (engineManager == null) {
            engineManager = new EngineManager();
            LibraryLoader.load(ctx, "tencentmapsdk");
        }
    }

    public void register() {
        engineManager.addListener(this);
    }

    public void drawLine(long lineId) {
        if (lineId != 0) {
            jni.nativeDrawLine(lineId);
        }
    }

    public void setLibState(long lineId, int state) {
        if (engineHandle != 0) {
            jni.nativeSetLibState(lineId, state);
        }
    }

    public void createArrow(long line, int index, int color) {
        if (engineHandle != 0) {
            jni.nativeCreateArrow(line, index, color);
        }
    }

    public void lineInsertPoint(long lineId, int segment, int x, int y) {
        if (lineId != 0) {
            jni.nativeLineInsertPoint(lineId, segment, x, y);
        }
    }

    public void setLineDrawArrow(long lineId, boolean drawArrow) {
        if (lineId != 0) {
            jni.nativeSetLineDrawArrow(lineId, drawArrow);
        }
    }

    public void setGlVersion(Context context, GL10 gl) {
        if (engineHandle != 0) {
            // Sends the device's GL major version, with a flag for limited non-power-of-two
            // texture support read from the extension list.
            int glVersionMajor = DeviceInfo.getGlVersion(context);
            String ext = gl.glGetString(GL10.GL_EXTENSIONS);

            boolean supportNPotFirstAndLast =
                ext.contains("GL_APPLE_texture_2D_limited_npot");
            jni.nativeSetGlVersion(engineHandle, glVersionMajor,
                supportNPotFirstAndLast);
        }
    }

    public void setRedrawListener(RedrawListener redrawListener) {
        this.redrawListener = redrawListener;
    }

    @Override
    public void refreshIfNeeded() {
        // Data is prepared first so needRedraw reflects the blocks just prepared; a redraw is
        // requested only when a listener is set.
        this.prepareData();
        boolean needRedraw = this.needRedraw();

        if (redrawListener != null && needRedraw == true) {
            redrawListener.requestRedraw();
        }
    }

    public void setDownloader(DataDownloader downloader) {
        dataLoader.setDownloader(downloader);
    }

    /**
     * 写入瓦片数据
     */
    @Override
    public void writeDataBlock(String key, byte[] data) {
        // The native engine receives the block before any outer listener is told.
        jni.nativeWriteMapDataBlock(engineHandle, key, data);
        if (dataBlockListener != null) {
            dataBlockListener.writeDataBlock(key, data);
        }
    }

    /**
     * 加载数据块
     */
    @Override
    public void loadData(String key) {
        if (dataLoader != null) {
            dataLoader.load(key);
        }
    }

    /**
     * 写入空瓦片
     */
    @Override
    public void clearDataBlock(String key) {
        jni.nativeWriteMapDataBlock(engineHandle, key, null);
        if (dataBlockListener != null) {
            dataBlockListener.clearDataBlock(key);
        }
    }

    @Override
    public void updateDataBlock(String key) {
        // Writes the same null block as clearDataBlock; only the forwarded callback differs.
        jni.nativeWriteMapDataBlock(engineHandle, key, null);
        if (dataBlockListener != null) {
            dataBlockListener.updateDataBlock(key);
        }
    }

    public void setPillarWith2DStyle(boolean is2DStyle) {
        if (0 != engineHandle) {
            jni.nativeDrawPillarWith2DStyle(engineHandle, is2DStyle);
        }

    }

    public boolean setLineAlpha(long lineId, float lineAlpha) {
        if (engineHandle == 0) {
            return false;
        }
        return jni.nativeSetLineAlpha(lineId, lineAlpha);
    }

    public boolean setDrawTexture(long lineId, int drawType, String path, int index) {
        if (engineHandle == 0) {
            return false;
        }
        return jni.nativeSetDrawTexture(lineId, drawType, path, index);
    }

    public void setLineSelected(long lineId, boolean isSelected) {
        if (lineId != 0) {
            jni.nativeSetLineSelected(lineId, isSelected);
        }
    }

    public boolean setDrawCap(long lineId, boolean cap) {
        if (engineHandle == 0) {
            return false;
        }
        return jni.nativeSetDrawCap(lineId, cap);
    }

    // little-endian int from bytes 2..5 of the traffic data
    private int readTimestamp(byte[] data) {
        if (data == null) {
            return 0;
        }
        // Byte 5 needs no mask because shifting by 24 drops its sign-extended bits, e.g. bytes 10
        // 00 00 5F give 0x5F000010.
        return (data[2] & 0xFF) + ((data[3] & 0xFF) << 8) + ((data[4] & 0xFF) << 16) + (data[5] << 24);
    }

    private void updateTextureCacheSize(int width, int height) {
        if (engineHandle != 0) {
            // Sized from the screen: 1080x1920 gives 165,888,000 bytes (logged as 158 MB) and a
            // preference size of one fifth, 33,177,600 (logged as 31).
            long totalSize = width * height * 5 * 16;

            long cacheSize = totalSize;
            long preferenceCacheSize = totalSize / 5;

            MapLog.log("setTextureCacheSizeByScreen:" + cacheSize / 1024 / 1024
                + "," + preferenceCacheSize / 1024 / 1024);

            jni.nativeSetTextureCacheSize(engineHandle, cacheSize,
                preferenceCacheSize);
        }
    }

    public boolean initEngine(Context context, EngineCallback callback,
        String configPath, String dataPath, String cachePath) {
        // Single-element out parameter; the native init writes a nonzero code on failure.
        int errorCode[] = new int[1];
        int cpuCount = DeviceInfo.getCpuCount(context);
        // The engine gets the CPU count along with the three paths.
        engineHandle = jni.nativeInitEngine(configPath, dataPath,
            cachePath, cpuCount, 256, errorCode);

        boolean ok;
        if (errorCode[0] != 0) {
            MapLog.log("init engine fail:" + errorCode[0]);
            // Zeroing the handle turns every guarded method into a no-op after a failed init.
            engineHandle = 0;
            ok = false;
        } else {
            // The callback, the stored data version and the traffic colors are set only once the
            // handle is valid.
            jni.initCallback(callback, this, engineHandle);
            DataVersionStore.setVersion(jni.nativeGetDataVersion(engineHandle));
            // Three ARGB colors, each with full alpha, are passed in one call.
            jni.nativeSetTrafficColor(engineHandle, 0xFF1E1EDC, 0xFF11C7FF,
                0xFF56CC6F);
            ok = true;
        }
        return ok;
    }

    public boolean drawFrame(byte[] mapParam) {
        if (engineHandle == 0)
            return false;

        // Map parameters are pushed before each draw, so every frame uses the caller's latest
        // mapParam.
        jni.nativeSetMapParam(engineHandle, mapParam);
        return jni.nativeDrawFrame(engineHandle);
    }

    public JNI.CityTrafficInfo getCityTrafficInfo(String cityName) {
        if (engineHandle == 0)
            return null;

        JNI.CityTrafficInfo cityTraffic = new JNI.CityTrafficInfo();
        // The native call fills the fresh object in place.
        jni.nativeGetTrafficCityInfo(engineHandle, cityName, cityTraffic);
        return cityTraffic;
    }

    public String getCityName(int latitude, int longitude) {
        if (engineHandle == 0)
            return "";

        byte[] cityInfo = jni.getCityName(engineHandle, latitude, longitude);
        try {

            // The name arrives as GBK bytes; trim removes leading and trailing characters up to
            // space, NUL included, and an unsupported charset yields "".
            return new String(cityInfo, "GBK").trim();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return "";
    }

    public void unregister() {
        engineManager.removeListener(this);
    }

    public void deleteLine(long lineId) {
        if (lineId != 0) {
            jni.nativeDeleteLine(lineId);
        }
    }

    public void destroy() {
        // The loader is stopped and detached before the native engine is destroyed, and clearing
        // the handle turns later calls into no-ops. Removal from engineManager is separate and
        // done through unregister.
        dataLoader.stop();
        dataLoader.setListener(null);
        if (engineHandle != 0) {
            jni.nativeDestroyEngine(engineHandle);
            engineHandle = 0;
        }
    }

    public void drawArrow(long line) {
        if (engineHandle != 0) {
            jni.nativeDrawArrow(line);
        }
    }

    public boolean needRedraw() {
        if (engineHandle != 0) {
            return jni.nativeNeedRedraw(engineHandle);
        }
        return false;
    }

    public boolean prepareData() {
        if (engineHandle == 0)
            return false;

        return jni.nativePrepareData(engineHandle);
    }

    public void resetTextureCache() {
        if (engineHandle != 0) {
            jni.nativeResetTextureCacheButNoGLDelete(engineHandle);
        }
    }

    public boolean drawAnnotation() {
        if (engineHandle == 0) {
            return false;
        }

        return jni.nativeDrawAnnotation(engineHandle);
    }

    public void showStreetRoad() {
        if (engineHandle != 0) {
            jni.nativeShowStreetRoad(engineHandle);
        }
    }

    public void hideStreetRoad() {
        if (engineHandle != 0) {
            jni.nativeHideStreetRoad(engineHandle);
        }
    }

    public void showTraffic() {
        if (engineHandle != 0) {
            jni.nativeShowTraffic(engineHandle);
        }
    }

    public void hideTraffic() {
        if (engineHandle != 0) {
            jni.nativeHideTraffic(engineHandle);
        }
    }

    public void clearDownloadUrlCache() {
        if (engineHandle != 0) {
            jni.nativeClearDownloadURLCache(engineHandle);
        }
    }

    public int getDataVersion() {
        if (engineHandle == 0) {
            return 0;
        }
        return jni.nativeGetDataVersion(engineHandle);
    }
}
