/*
 * Fills a FlowLayout with one view per adapter item and reports taps together with the item
 * position. setAdapter links the adapter back to this layout and builds the tags. Later
 * notifyDataChanged calls reach changeAdapter, which removes every view and creates them again.
 */
package com.zx.taokesdk.core.other.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 标签流式布局：按TagAdapter生成标签，点击回调OnTagClickListener
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        adapter.layout = this;
        changeAdapter();
    }

    void changeAdapter() {
        removeAllViews();
        // This is 5 dp in pixels. Each tag gets this margin on all four sides, plus padding of
        // twice it horizontally and once it vertically. Example: density 2 gives a margin of 10
        // and padding of 20 by 10.
        int margin = (int) (getResources().getDisplayMetrics().density * 5);
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            final int position = i;
            View tag = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, margin, margin, margin);
            tag.setPadding(margin * 2, margin, margin * 2, margin);
            tag.setOnClickListener(v -> {
                // The listener field is read at tap time, so a listener set after setAdapter still
                // receives taps.
                if (mOnTagClickListener != null) mOnTagClickListener.onTagClick(v, position, this);
            });
            addView(tag, lp);
        }
    }
}
