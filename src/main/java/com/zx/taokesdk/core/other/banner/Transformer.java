package com.zx.taokesdk.core.other.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page animations a Banner can take.
 */
public class Transformer {

    /** The plain slide from page to page. */
    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    /**
     * Leaves every page untouched. It still meets setBannerAnimation's need for a no-argument
     * constructor.
     */
    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            // the pager's own slide, nothing added
        }
    }
}
