/*
 * Adds a page listener to the ViewPager that forwards each scroll fraction and each selected
 * position to the indicator, so it follows both swipes and programmatic page changes.
 */
package com.zx.taokesdk.core.util.widget.magic;

import android.support.v4.view.ViewPager;

/**
 * 将MagicIndicator与ViewPager联动
 */
public class ViewPagerBinder {

    public static void bind(final MagicIndicator indicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Only the fractional offset is passed on; the pixel offset is dropped.
                indicator.onPageScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }
        });
    }
}
