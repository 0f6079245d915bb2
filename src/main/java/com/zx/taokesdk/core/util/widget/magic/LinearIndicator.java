/*
 * Draws a rounded bar along its bottom edge that slides between titles as pages scroll.
 * onPageScrolled only stores the titles, page and offset, then requests a redraw. onDraw places
 * the bar between the current title and the next one.
 */
package com.zx.taokesdk.core.util.widget.magic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.List;

/**
 * 圆角线条指示器，mode 0与标题同宽，mode 1与标题文字同宽
 */
public class LinearIndicator extends View implements IPagerIndicator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private int mode, position;
    private float lineHeight, roundRadius, positionOffset;
    private List<View> titles;

    public LinearIndicator(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setColors(int color) {
        paint.setColor(color);
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    @Override
    public void onPageScrolled(List<View> titles, int position, float positionOffset) {
        this.titles = titles;
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    private float left(View v) {
        // Mode 1 leaves out the title's padding, so the bar spans only the content area. Any other
        // mode uses the full title bounds.
        return v.getLeft() + (mode == 1 ? v.getPaddingLeft() : 0);
    }

    private float right(View v) {
        return v.getRight() - (mode == 1 ? v.getPaddingRight() : 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 标题布局完成后才有位置，故在绘制时计算
        if (titles == null || position >= titles.size()) return;
        View from = titles.get(position);
        // On the last title the "next" title is the same view, so the bar does not move.
        View to = titles.get(Math.min(position + 1, titles.size() - 1));
        // Each edge is interpolated linearly, e.g. left edges 0 and 100 with an offset of 0.25
        // give 25.
        line.left = left(from) + (left(to) - left(from)) * positionOffset;
        line.right = right(from) + (right(to) - right(from)) * positionOffset;
        // The bar is lineHeight tall and sits at the bottom of the view. Height and corner radius
        // stay 0 until their setters are called.
        line.top = getHeight() - lineHeight;
        line.bottom = getHeight();
        canvas.drawRoundRect(line, roundRadius, roundRadius, paint);
    }
}
