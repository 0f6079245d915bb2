/*
 * Reads and writes boolean flags in the private "config" preferences file through one lazily
 * created instance.
 */
package com.sydalix.camerayq.ad.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.sydalix.camerayq.application.Application;

/**
 * The app's flags in one SharedPreferences file.
 */
public class SharedPreUtils {

    private static SharedPreUtils instance;
    private final SharedPreferences sp;

    private SharedPreUtils(Context context) {
        sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that racing first calls create only one instance. Application.onCreate must
     * have run first, because getContext is null before that.
     */
    public static synchronized SharedPreUtils getInstance() {
        if (instance == null) {
            instance = new SharedPreUtils(Application.getContext());
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply writes to disk in the background, but a getBoolean right after already sees the
        // new value.
        sp.edit().putBoolean(key, value).apply();
    }
}
