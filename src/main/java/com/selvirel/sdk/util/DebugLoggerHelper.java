/*
 * Writes debug-level messages to Logcat, all under one fixed tag.
 */
package com.selvirel.sdk.util;

import android.util.Log;

public class DebugLoggerHelper {
    private static final String TAG = "DebugLogger";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
