/*
 * Feeds a grid of sticker pictures. Each cell is an item_sticker view showing the drawable id at
 * its position, and recycled cells are reused.
 */
package com.sydalix.camerayq.ui.sticker.camera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sydalix.camerayq.R;

import java.util.List;

/**
 * Grid of the sticker art, one drawable id per cell.
 */
public class StickerToolAdapter extends BaseAdapter {
    private final Context ctx;
    /**
     * Drawable resource ids, kept as passed in; the count, the items and the images all come from
     * it.
     */
    private final List<Integer> mList;

    public StickerToolAdapter(Context ctx, List<Integer> list) {
        this.ctx = ctx;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, since the items have no id of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled cell is offered; the image is set again either way, so a
        // reused cell never keeps its old sticker.
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.item_sticker, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.iv_item)).setImageResource(mList.get(position));
        return convertView;
    }
}
