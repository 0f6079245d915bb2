package com.sydalix.camerayq.ui.sticker.camera.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.sydalix.camerayq.R;
import com.sydalix.camerayq.ui.sticker.customview.MyImageViewDrawableOverlay;

import java.util.ArrayList;
import java.util.List;

/**
 * The sticker art and the steps that put it on the picture.
 */
public class EffectUtil {

    /**
     * Drawable ids of the stickers, in the order the sticker grid shows them.
     */
    public static List<Integer> addonList = new ArrayList<>();

    static {
        // A grid cell adds the sticker at its own position here, so reordering these lines changes
        // what each cell adds.
        addonList.add(R.drawable.sticker_1);
        addonList.add(R.drawable.sticker_2);
        addonList.add(R.drawable.sticker_3);
        addonList.add(R.drawable.sticker_4);
        addonList.add(R.drawable.sticker_5);
        addonList.add(R.drawable.sticker_6);
        addonList.add(R.drawable.sticker_7);
        addonList.add(R.drawable.sticker_8);
    }

    /**
     * Puts a new copy of the sticker on the overlay and hands it to the callback.
     */
    public static void addStickerImage(MyImageViewDrawableOverlay overlay, Context context, int sticker, StickerCallback callback) {
        Drawable drawable = ContextCompat.getDrawable(context, sticker);
        // Must run after the overlay is laid out: addSticker sizes the sticker from the overlay's
        // width and height, which are 0 before layout.
        overlay.addSticker(drawable);
        // The callback gets the same drawable the overlay draws, so changing its bounds moves the
        // sticker on screen.
        callback.onAdded(drawable);
    }

    /**
     * Draws the overlay's stickers onto a canvas of the overlay's parent, where the overlay sits
     * at its left/top.
     */
    public static void applyOnSave(Canvas canvas, MyImageViewDrawableOverlay overlay) {
        // save/restore keeps the translation from affecting later drawing on the same canvas.
        canvas.save();
        // Sticker bounds are in the overlay's own coordinates. For an overlay at top 120, a
        // sticker at top 50 lands at 170.
        canvas.translate(overlay.getLeft(), overlay.getTop());
        overlay.drawStickers(canvas);
        canvas.restore();
    }

    public interface StickerCallback {
        void onAdded(Drawable sticker);
    }
}
