package com.ralnetra.jobhelper.api;

import android.util.Log;

/**
 * android.util.Log behind a debug switch.
 */
public class LogUtil {

    public static boolean DEBUG = true;

    private static final String TAG = "jobhelper";

    public static void log(String msg) {
        if (DEBUG) {
            Log.i(TAG, msg);
        }
    }

    public static void log(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, msg);
        }
    }

    public static void debug(String msg) {
        if (DEBUG) {
            Log.d(TAG, msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, msg);
        }
    }

    public static void logTagged(String tag, String msg) {
        log(tag, msg);
    }

    public static void print(String msg) {
        log(msg);
    }
}
