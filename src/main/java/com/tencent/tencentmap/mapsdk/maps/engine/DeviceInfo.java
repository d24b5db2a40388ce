/*
 * Stateless device queries; each call reads the current values and nothing is cached.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;

final class DeviceInfo {

    /** The major OpenGL ES version the device supports, or 0 when unknown. */
    static int getGlVersion(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = manager == null ? null : manager.getDeviceConfigurationInfo();
        // reqGlEsVersion keeps the major version in its high 16 bits, so 0x00030000 shifts down to
        // 3.
        return info == null ? 0 : info.reqGlEsVersion >> 16;
    }

    static int getCpuCount(Context context) {
        return Runtime.getRuntime().availableProcessors();
    }

    static float getDensity(Context context) {
        // Pixels per dp, for example 2.0 when one dp is two pixels.
        return context.getResources().getDisplayMetrics().density;
    }

    private DeviceInfo() {
    }
}
