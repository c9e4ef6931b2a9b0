/*
 * Thin logging facade. log writes at info level, debug at debug level and error at error level,
 * using the fixed tag unless one is passed. logTagged and print are aliases.
 */
package com.ralnetra.jobhelper.api;

import android.util.Log;

/**
 * android.util.Log under the app's tag or a given one.
 */
public class LogUtil {

    private static final String TAG = "jobhelper";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void logTagged(String tag, String msg) {
        log(tag, msg);
    }

    public static void print(String msg) {
        log(msg);
    }
}
