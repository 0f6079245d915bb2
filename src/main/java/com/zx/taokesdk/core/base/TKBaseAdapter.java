/*
 * Shared base for the SDK's list adapters: it supplies the application context and an icon size
 * fixed at construction. It also wraps each item bind so that an exception is printed and the rest
 * of that row stays as it was.
 */
package com.zx.taokesdk.core.base;

import android.content.Context;

import com.zx.taokesdk.TaoKeUtil;
import com.zx.taokesdk.core.other.brva.BaseQuickAdapter;
import com.zx.taokesdk.core.util.RecyclerViewHolder;
import com.zx.taokesdk.core.util.Util;

import java.io.Serializable;
import java.util.List;

public abstract class TKBaseAdapter<T> extends BaseQuickAdapter<T, RecyclerViewHolder> implements Serializable {

    /**
     * Set during construction, before subclass field initializers run, so those initializers can
     * derive sizes from it.
     */
    protected int icsize = Util.getIconSize(getContext());

    public TKBaseAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    protected Context getContext() {
        return TaoKeUtil.getContext();
    }

    @Override
    protected void convert(RecyclerViewHolder helper, T item) {
        try {
            onConvert(helper, item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract void onConvert(RecyclerViewHolder helper, T item);

}
