/*
 * A horizontal bar built in code from three text items. A title has tag 0, a rounded search box
 * has tag 2 and takes the remaining width, and a category item has tag 1. One listener passed to
 * setOnClickListener goes to every child. The handler tells the items apart with getTag, which
 * holds an Integer.
 */
package com.zx.taokesdk.core.util.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 首页搜索栏：左侧标题(tag 0)、中间搜索框(tag 2)、右侧分类(tag 1)，点击事件交给子View并带tag
 */
public class HomeSearchBarView extends LinearLayout {

    /**
     * barHeight is 36 dp in pixels and sets the height of every item. Half of it is the search box
     * corner radius, which makes a pill shape. A third of it is each item's side padding, e.g.
     * density 2 gives 72 and 24.
     */
    private final int barHeight;

    public HomeSearchBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        barHeight = (int) (36 * density);
        int pad = (int) (10 * density);
        setPadding(pad, pad / 2, pad, pad / 2);
        addView(item("优惠券", 0, Color.WHITE), new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight));
        TextView search = item("搜索商品名称，领券省钱", 2, Color.GRAY);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(barHeight / 2f);
        search.setBackground(bg);
        LayoutParams lp = new LayoutParams(0, barHeight, 1);
        lp.setMargins(pad, 0, pad, 0);
        addView(search, lp);
        addView(item("分类", 1, Color.WHITE), new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight));
    }

    private TextView item(String text, int tag, int color) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTag(tag);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(barHeight / 3, 0, barHeight / 3, 0);
        return tv;
    }

    public int getSearchBarHeight() {
        return barHeight;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(l);
        }
    }
}
