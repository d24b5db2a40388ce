/*
 * Static logging helpers with the tag "MapEngine": verbose, debug and info messages are dropped
 * while enabled is false, and errors always go to the Android log.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * The engine's log. Only errors are written unless enabled is set (MapRenderer.initEngine sets it
 * from the map's DebugConfig).
 */
public final class MapLog {
    private static final String TAG = "MapEngine";
    /**
     * Static, so one switch governs every map in the process, and the last initEngine that has a
     * DebugConfig decides its value.
     */
    public static boolean enabled;
    /** Lets TrafficDataLoader use its demo server when the DebugConfig asks for it. */
    public static boolean debugMode;

    public static void log(String message) {
        if (enabled)
            Log.v(TAG, message);
    }

    public static void debug(String message) {
        if (enabled)
            Log.d(TAG, message);
    }

    public static void info(String message) {
        if (enabled)
            Log.i(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    /**
     * Prints the throwable's full stack trace into a string, so it can be passed to error or
     * another log call.
     */
    public static String getStackTrace(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    private MapLog() {
    }
}
