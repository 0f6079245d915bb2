/*
 * A single-choice strip of RadioButtons whose backgrounds are set from drawable resource ids by
 * BitmapUtils.setBackground. The checked row also shows a separate shadow image. checkedPosition
 * starts at 0. A tap calls the listener first, then moves the selection, then rebinds all rows.
 * setmList replaces the data but neither resets checkedPosition nor notifies.
 */
package com.sydalix.camerayq.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.sydalix.camerayq.R;
import com.sydalix.camerayq.util.BitmapUtils;

import java.util.List;

public class HaibaoPuzzleAdapter extends RecyclerView.Adapter<HaibaoPuzzleAdapter.Holder> {
    private int checkedPosition = 0;
    private Context ctx;
    private List<Integer> mList;
    private OnClickListener listener;

    public HaibaoPuzzleAdapter(Context ctx, List<Integer> list) {
        this.ctx = ctx;
        mList = list;
    }

    /**
     * checkedPosition is kept across the swap. If the new list is shorter than that position, no
     * row shows as checked until the next tap.
     */
    public void setmList(Context ctx, List<Integer> list) {
        this.ctx = ctx;
        mList = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_haibao, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {

        // Setting the background for this row's resource id is delegated to BitmapUtils.
        BitmapUtils.setBackground(ctx, mList.get(position), holder.mIv_item);

        // Both the check and the shadow are set on every bind, so recycled holders do not keep
        // another row's state.
        if (checkedPosition == position) {
            holder.mIv_item.setChecked(true);
            holder.mIv_bg.setVisibility(View.VISIBLE);
        } else {
            holder.mIv_item.setChecked(false);
            // INVISIBLE rather than GONE keeps the shadow's space, so rows keep the same size as
            // the selection moves.
            holder.mIv_bg.setVisibility(View.INVISIBLE);
        }

        holder.mIv_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs before checkedPosition changes, so the callback still sees the old
                // selection. It throws if setOnClick was never called.
                listener.onClick(position);
                checkedPosition = position;
                // Rebinding every row is what clears the check and the shadow from the previously
                // selected row.
                notifyDataSetChanged();

            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();

    }

    public void setOnClick(OnClickListener listener) {
        this.listener = listener;
    }


    class Holder extends RecyclerView.ViewHolder {
        private RadioButton mIv_item;
        private ImageView mIv_bg;


        public Holder(View itemView) {
            super(itemView);
            mIv_item = itemView.findViewById(R.id.iv_item);
            mIv_bg = itemView.findViewById(R.id.bg_yinying);

        }
    }

    public interface OnClickListener {
        void onClick(int position);

    }
}
