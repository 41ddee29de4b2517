/*
 * Keeps one static Context for the whole process; getContext gives null until setContext has been
 * called.
 */
package com.selvirel.util;

import android.content.Context;

/**
 * Holds the application context, set when the application starts.
 */
public class ContextUtil {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        ContextUtil.context = context;
    }
}
