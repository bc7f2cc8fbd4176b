/*
 * Wraps Android logging under one tag with a minimum level: verbose is 0, debug 1, info 2 and
 * error 3. With the level fixed at 1, verbose messages are dropped and the rest are logged.
 */
package com.obnetro.cocos.bootstrap.util;

import android.util.Log;

public class LogUtil {
    private static String TAG = "hippo_sdk";
    private static int level = 1;


    public static void verbose(String message) {
        if (0 >= level) {
            Log.v(TAG, message);
        }
    }

    public static void debug(String message) {
        if (1 >= level) {
            Log.d(TAG, message);
        }
    }

    public static void info(String message) {
        if (2 >= level) {
            Log.i(TAG, message);
        }
    }

    public static void error(String message) {
        if (3 >= level) {
            Log.e(TAG, message);
        }
    }
}
