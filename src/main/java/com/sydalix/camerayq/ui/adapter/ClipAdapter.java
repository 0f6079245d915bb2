/*
 * A horizontal choice strip of RadioButtons whose backgrounds are drawable resource ids. A tap
 * calls the listener, records the new position and rebinds every row, which leaves exactly one row
 * checked when checkedPosition is in range. setmList swaps the data and the selection without
 * notifying, so the caller must call notifyDataSetChanged afterwards.
 */
package com.sydalix.camerayq.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.sydalix.camerayq.R;

import java.util.List;

/**
 * A single-choice strip of drawable backgrounds, where checkedPosition holds the checked position
 * (0 at start).
 */
public class ClipAdapter extends RecyclerView.Adapter<ClipAdapter.Holder> {
    private int checkedPosition = 0;
    private Context ctx;
    private List<Integer> mList;
    private OnClickListener listener;

    public ClipAdapter(Context ctx, List<Integer> list) {
        this.ctx = ctx;
        mList = list;
    }
    /**
     * Replaces the context, the list and the selection together. For example, setmList(ctx, list,
     * 2) followed by notifyDataSetChanged checks the third row; a position outside the list leaves
     * no row checked.
     */
    public void setmList(Context ctx, List<Integer> list, int checkedPosition) {
        this.ctx = ctx;
        mList = list;
        this.checkedPosition = checkedPosition;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_clip, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {

        // Each Integer in the list is used directly as a drawable resource id.
        holder.mIv_item.setBackgroundResource(mList.get(position));
        // The checked state is written in both directions on every bind, because a recycled holder
        // would otherwise keep the check from the row it showed before.
        if (checkedPosition == position) {
            holder.mIv_item.setChecked(true);
        } else {
            holder.mIv_item.setChecked(false);
        }

        holder.mIv_item.setOnClickListener(v -> {
            // The listener runs before checkedPosition changes, so during the callback the old
            // selection is still in place.
            listener.onClick(position);
            checkedPosition = position;
            // A full rebind is what unchecks the previously checked row; the RadioButton only
            // checks itself on click and never clears its neighbours.
            notifyDataSetChanged();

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


        public Holder(View itemView) {
            super(itemView);
            mIv_item = itemView.findViewById(R.id.iv_item);

        }
    }

    public interface OnClickListener {
        void onClick(int position);

    }
}
