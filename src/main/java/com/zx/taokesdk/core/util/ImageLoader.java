package com.zx.taokesdk.core.util;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads one picture of a Banner into the page's ImageView.
 */
public abstract class ImageLoader {

    /**
     * path is untyped. Each implementation decides which kinds it accepts.
     */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
