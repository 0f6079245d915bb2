/*
 * Shows gray rounded placeholder blocks on registered views until data arrives. add registers
 * views. show saves each view's current background and swaps in a block. clear restores the saved
 * backgrounds and forgets all views.
 */
package com.zx.taokesdk.core.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 骨架屏：数据到达前把登记的View显示成灰色占位块，clear后恢复原背景
 */
public class PreviewHolder {
    private final float radius;
    private final Map<View, Drawable> views = new LinkedHashMap<>();

    public PreviewHolder(Activity activity) {
        radius = 4 * activity.getResources().getDisplayMetrics().density;
    }

    public void add(View... vs) {
        for (View v : vs) {
            // Views keep the order in which they were added, and adding the same view twice keeps
            // a single entry.
            views.put(v, null);
        }
    }

    public void show() {
        for (Map.Entry<View, Drawable> e : views.entrySet()) {
            // show should run once before each clear. A second call would save the gray block
            // itself as the background to restore.
            e.setValue(e.getKey().getBackground());
            GradientDrawable block = new GradientDrawable();
            block.setColor(Color.parseColor("#E6E6E6"));
            block.setCornerRadius(radius);
            e.getKey().setBackground(block);
        }
    }

    public void clear() {
        for (Map.Entry<View, Drawable> e : views.entrySet()) {
            e.getKey().setBackground(e.getValue());
        }
        views.clear();
    }
}
