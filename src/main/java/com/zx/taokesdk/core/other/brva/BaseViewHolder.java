/*
 * Caches a list row's child views by id and sends child clicks back to the owning adapter. getView
 * runs findViewById once per id and reuses the result. setText and addOnClickListener build on
 * getView and return the holder for chaining.
 */
package com.zx.taokesdk.core.other.brva;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * 列表项ViewHolder：缓存子View，登记子View点击
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    /**
     * 点击回调到adapter的OnItemChildClickListener，position为数据下标（不含头部）
     */
    public BaseViewHolder addOnClickListener(int viewId) {
        getView(viewId).setOnClickListener(v -> {
            if (adapter != null && adapter.childClickListener != null) {
                // The adapter and its listener are read at click time, so they can be set after
                // addOnClickListener runs. Subtracting the header count turns the layout position
                // into a data index, e.g. layout position 3 with one header gives 2.
                adapter.childClickListener.onItemChildClick(adapter, v,
                        getLayoutPosition() - adapter.getHeaderLayoutCount());
            }
        });
        return this;
    }
}
