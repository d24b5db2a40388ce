/*
 * Static logging front end whose tag names the calling class, line and method. Each public method
 * forwards its level, optional throwable and message to log, which formats the message only when
 * arguments are given. Because log drops every level except error, only the e methods produce
 * output.
 */
package com.lorrara.base.util;

import android.util.Log;

public class Logger {

    private static void log(int level, Throwable throwable, Object message, Object... args) {
        // only error-level messages are written
        if (level == Log.ERROR) {
            // Index 4 assumes a fixed stack depth, with exactly one public method between the
            // caller and log; calling log through any other path reports the wrong frame.
            StackTraceElement element = Thread.currentThread().getStackTrace()[4];
            StringBuilder builder = new StringBuilder();
            // The tag is the full class name, a colon, the line and the method in brackets, as in
            // Foo:42[bar].
            builder.append(element.getClassName())
                    .append(":").append(element.getLineNumber())
                    .append("[").append(element.getMethodName())
                    .append("]");
            String realMessage = "";
            if (message != null) {
                // Without arguments the message is printed as is, so a percent sign in it is never
                // read as a format; with arguments, e("id %d", 5) prints id 5.
                if (args == null || args.length == 0) {
                    realMessage = message.toString();
                } else {
                    realMessage = String.format(message.toString(), args);
                }
            }
            switch (level) {
                case Log.DEBUG: {
                    Log.d(builder.toString(), realMessage, throwable);
                    break;
                }
                case Log.ERROR: {
                    Log.e(builder.toString(), realMessage, throwable);
                    break;
                }
                case Log.INFO: {
                    Log.i(builder.toString(), realMessage, throwable);
                    break;
                }
                case Log.VERBOSE: {
                    Log.v(builder.toString(), realMessage, throwable);
                    break;
                }
                case Log.WARN: {
                    Log.w(builder.toString(), realMessage, throwable);
                    break;
                }
            }
        }
    }

    /**
     * Like the other d, i, v and w methods, produces no output because log keeps only the error
     * level.
     */
    public static void d(Object message, Object... args) {
        log(Log.DEBUG, null, message, args);
    }

    public static void d(String message) {
        log(Log.DEBUG, null, message);
    }

    /**
     * A throwable on its own logs with an empty message.
     */
    public static void d(Throwable throwable) {
        log(Log.DEBUG, throwable, null);
    }

    public static void d(Throwable throwable, Object message, Object... args) {
        log(Log.DEBUG, throwable, message, args);
    }

    public static void e(Object message, Object... args) {
        log(Log.ERROR, null, message, args);
    }

    /**
     * The String overload is chosen for a single string, so its text is used as is.
     */
    public static void e(String message) {
        log(Log.ERROR, null, message);
    }

    public static void e(Throwable throwable) {
        log(Log.ERROR, throwable, null);
    }

    public static void e(Throwable throwable, Object message, Object... args) {
        log(Log.ERROR, throwable, message, args);
    }

    public static void i(Object message, Object... args) {
        log(Log.INFO, null, message, args);
    }

    public static void i(String message) {
        log(Log.INFO, null, message);
    }

    public static void i(Throwable throwable) {
        log(Log.INFO, throwable, null);
    }

    public static void i(Throwable throwable, Object message, Object... args) {
        log(Log.INFO, throwable, message, args);
    }

    public static void v(Object message, Object... args) {
        log(Log.VERBOSE, null, message, args);
    }

    public static void v(String message) {
        log(Log.VERBOSE, null, message);
    }

    public static void v(Throwable throwable) {
        log(Log.VERBOSE, throwable, null);
    }

    public static void v(Throwable throwable, Object message, Object... args) {
        log(Log.VERBOSE, throwable, message, args);
    }

    public static void w(Object message, Object... args) {
        log(Log.WARN, null, message, args);
    }

    public static void w(String message) {
        log(Log.WARN, null, message);
    }

    public static void w(Throwable throwable) {
        log(Log.WARN, throwable, null);
    }

    public static void w(Throwable throwable, Object message, Object... args) {
        log(Log.WARN, throwable, message, args);
    }

}
