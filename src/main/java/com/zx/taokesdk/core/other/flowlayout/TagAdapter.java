/*
 * Holds the tag data for a TagFlowLayout and builds one view per item through getView. A null list
 * counts as zero items. notifyDataChanged rebuilds the tags of the layout that setAdapter
 * attached.
 */
package com.zx.taokesdk.core.other.flowlayout;

import android.view.View;

import java.util.List;

/**
 * TagFlowLayout的数据适配器
 */
public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;
    TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void notifyDataChanged() {
        if (layout != null) layout.changeAdapter();
    }
}
