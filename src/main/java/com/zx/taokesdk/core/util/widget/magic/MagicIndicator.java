/*
 * A frame that holds one navigator filling it and forwards page scroll and selection calls to it.
 * Calls that arrive before a navigator is set are ignored.
 */
package com.zx.taokesdk.core.util.widget.magic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 页面指示器容器，页面变化交给MagicNavigator
 */
public class MagicIndicator extends FrameLayout {

    private MagicNavigator mNavigator;

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(MagicNavigator navigator) {
        mNavigator = navigator;
        // Clearing the old children first means only the newest navigator remains when it is set
        // again.
        removeAllViews();
        addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    void onPageScrolled(int position, float positionOffset) {
        if (mNavigator != null) mNavigator.onPageScrolled(position, positionOffset);
    }

    void onPageSelected(int position) {
        if (mNavigator != null) mNavigator.onPageSelected(position);
    }
}
