/*
 * Shows the adapter's titles in a horizontally scrolling row, with the adapter's indicator layered
 * over them in one FrameLayout. setAdapter registers a change observer and then builds. Each build
 * clears the titles and the indicator, adds them again and reselects the kept index. Page
 * callbacks pass scroll progress to the indicator and the selected state to each title. A
 * selection also scrolls the chosen title to the middle of the view.
 */
package com.zx.taokesdk.core.util.widget.magic;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 可横向滚动的标题栏，标题下方叠一层指示条
 */
public class MagicNavigator extends HorizontalScrollView {

    private final LinearLayout titleContainer;
    private final FrameLayout content;
    /**
     * Holds the same views as titleContainer, in index order, and is handed to the indicator so it
     * can locate each page.
     */
    private final List<View> titles = new ArrayList<>();
    private MagicNavAdapter mAdapter;
    private IPagerIndicator mIndicator;
    private int current;

    public MagicNavigator(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        content = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        content.addView(titleContainer);
        addView(content);
    }

    public void setAdapter(MagicNavAdapter adapter) {
        mAdapter = adapter;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                build();
            }
        });
        build();
    }

    private void build() {
        titleContainer.removeAllViews();
        titles.clear();
        // Drops the old indicator so that a rebuild leaves only one over the titles.
        if (mIndicator != null) content.removeView((View) mIndicator);
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View title = (View) mAdapter.getTitleView(getContext(), i);
            titleContainer.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            titles.add(title);
        }
        mIndicator = mAdapter.getIndicator(getContext());
        // Added after the title row, so it draws on top of it.
        content.addView((View) mIndicator, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Keeps the last index in range: current 5 with 3 titles gives 2, and no titles gives 0.
        onPageSelected(Math.min(current, Math.max(0, titles.size() - 1)));
    }

    void onPageScrolled(int position, float positionOffset) {
        if (mIndicator != null) mIndicator.onPageScrolled(titles, position, positionOffset);
    }

    void onPageSelected(int position) {
        current = position;
        for (int i = 0; i < titles.size(); i++) {
            ((IPagerTitleView) titles.get(i)).onSelected(i == position);
        }
        onPageScrolled(position, 0);
        if (position < titles.size()) {
            View title = titles.get(position);
            // Centres the title: in a 1080 px wide view, a 200 px title at left 900 scrolls to 900
            // - 440 = 460.
            smoothScrollTo(title.getLeft() - (getWidth() - title.getWidth()) / 2, 0);
        }
    }
}
