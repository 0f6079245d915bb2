package com.sydalix.camerayq.ui.sticker.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Transparent layer over the picture that shows the added stickers, the last one on top. A
 * sticker is moved by dragging it; touches beside the stickers go to the views below.
 */
public class MyImageViewDrawableOverlay extends ImageView {
    private final List<Drawable> stickers = new ArrayList<>();
    private Drawable dragged;
    private float lastX;
    private float lastY;

    public MyImageViewDrawableOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A new sticker is a third of the layer's width wide, keeps its art's aspect and starts in
     * the middle of the layer.
     */
    public void addSticker(Drawable sticker) {
        int w = getWidth() / 3;
        // Height follows the art's aspect. A 1080px layer gives w 360, so 200x100 art gets h
        // 360*100/200 = 180. Art with no intrinsic width is made square.
        int h = sticker.getIntrinsicWidth() > 0 ? w * sticker.getIntrinsicHeight() / sticker.getIntrinsicWidth() : w;
        // Centred. A sticker taller than the layer gets a negative top.
        int left = (getWidth() - w) / 2;
        int top = (getHeight() - h) / 2;
        sticker.setBounds(left, top, left + w, top + h);
        // Added last, so it is drawn on top and is the first one a touch finds.
        stickers.add(sticker);
        invalidate();
    }

    public void drawStickers(Canvas canvas) {
        for (Drawable sticker : stickers) {
            sticker.draw(canvas);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after the image content, so the stickers lie over it.
        drawStickers(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dragged = null;
            // Searches from the top-most sticker down, so where stickers overlap, the one drawn
            // last is picked.
            for (int i = stickers.size() - 1; i >= 0 && dragged == null; i--) {
                if (stickers.get(i).getBounds().contains((int) event.getX(), (int) event.getY())) {
                    dragged = stickers.get(i);
                }
            }
            lastX = event.getX();
            lastY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && dragged != null) {
            // Only whole pixels are moved; the rest stays in lastX/lastY for the next move.
            int dx = (int) (event.getX() - lastX);
            int dy = (int) (event.getY() - lastY);
            // copyBounds returns a new Rect, so the offset only takes effect through setBounds.
            Rect bounds = dragged.copyBounds();
            bounds.offset(dx, dy);
            dragged.setBounds(bounds);
            // E.g. lastX 100 and a move to 103.7 give dx 3 and lastX 103. The 0.7 counts toward
            // the next move.
            lastX += dx;
            lastY += dy;
            invalidate();
        }
        // Returning false on DOWN outside every sticker passes the touch to the views below, and
        // the rest of that gesture no longer arrives here.
        return dragged != null;
    }
}
