/*
 * Reads and writes strings in one private preferences file. Writes are saved asynchronously
 * through apply, and a missing key reads as an empty string.
 */
package com.zx.taokesdk.core.util;

import android.content.Context;

/**
 * SharedPreferences存取
 */
public class SpUtil {
    private static final String NAME = "tksdk_sp";

    public static void setValue(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, "");
    }
}
