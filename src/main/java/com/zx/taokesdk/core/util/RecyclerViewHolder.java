/*
 * Adds chainable setters for a child view's layout params and for a solid background with rounded
 * corners.
 */
package com.zx.taokesdk.core.util;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.zx.taokesdk.core.other.brva.BaseViewHolder;

/**
 * 列表项ViewHolder：设置布局参数、圆角纯色背景
 */
public class RecyclerViewHolder extends BaseViewHolder {

    public RecyclerViewHolder(View view) {
        super(view);
    }

    public RecyclerViewHolder setLayoutParams(int viewId, ViewGroup.LayoutParams params) {
        getView(viewId).setLayoutParams(params);
        return this;
    }

    /**
     * @param radius 一个值为四角同一圆角；四个值依次为左上、右上、右下、左下
     */
    public RecyclerViewHolder setBackground(int viewId, int color, float... radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        if (radius.length == 4) {
            // GradientDrawable takes an x and a y radius for each corner, so each given value is
            // written twice. Example: 8, 8, 0, 0 rounds only the top corners.
            drawable.setCornerRadii(new float[]{radius[0], radius[0], radius[1], radius[1],
                    radius[2], radius[2], radius[3], radius[3]});
        } else if (radius.length > 0) {
            drawable.setCornerRadius(radius[0]);
        }
        getView(viewId).setBackground(drawable);
        return this;
    }
}
