/*
 * Keeps the application context and the screen size in pixels, all filled by init; before init,
 * getContext returns null and both sizes are 0.
 */
package com.zx.taokesdk;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 淘客SDK入口：保存应用Context和屏幕尺寸，宿主在使用SDK的页面之前调用init
 */
public class TaoKeUtil {
    private static Context context;
    private static int width, height;

    public static void init(Context ctx) {
        // Keeps the application context rather than the one passed in, so the static field never
        // holds an activity.
        context = ctx.getApplicationContext();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        width = dm.widthPixels;
        height = dm.heightPixels;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * 屏幕宽度(px)
     */
    public static int getWidth() {
        return width;
    }

    /**
     * 屏幕高度(px)
     */
    public static int getHeight() {
        return height;
    }
}
