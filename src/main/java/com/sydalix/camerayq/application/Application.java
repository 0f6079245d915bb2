package com.sydalix.camerayq.application;

import android.content.Context;

import com.zx.taokesdk.TaoKeUtil;

/**
 * Keeps the app context for the helpers that have none of their own (SharedPreUtils, the sticker
 * App, the shop SDK).
 */
public class Application extends android.app.Application {

    private static Application instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any Activity starts. Code that runs before onCreate, such as a
        // ContentProvider, still sees null.
        instance = this;
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * Runs once the user has agreed to the policy: starts what reads device data (the shop SDK).
     */
    public static void initUM() {
        // Call only after onCreate, since instance is null before it.
        TaoKeUtil.init(instance);
    }
}
