/*
 * Gets the title views, page index and scroll fraction so the indicator can follow scrolling.
 */
package com.zx.taokesdk.core.util.widget.magic;

import android.view.View;

import java.util.List;

/**
 * 标题下的指示条，随页面滑动移动
 */
public interface IPagerIndicator {
    void onPageScrolled(List<View> titles, int position, float positionOffset);
}
