/*
 * Shows a list of strings as images in RoundImageView items, loaded by Glide, and reports the
 * tapped adapter position to the single listener set through setOnClick. The list is held by
 * reference, so edits to it appear only after the caller notifies the adapter.
 */
package com.sydalix.camerayq.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydalix.camerayq.R;
import com.sydalix.camerayq.view.RoundImageView;
import com.bumptech.glide.Glide;

import java.util.List;

public class ChooseImageAdapter extends RecyclerView.Adapter<ChooseImageAdapter.Holder> {

    private final Context ctx;
    private List<String> mList;
    private OnClickListener listener;

    public ChooseImageAdapter(Context ctx, List<String> list) {
        this.ctx = ctx;
        mList = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_chooseimage, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {


        // Glide treats each string as the source to load and draws the result into the item's
        // image view.
        Glide.with(ctx).load(mList.get(position)).into(holder.mIv_item);
        // The listener is read when the tap happens. Any tap before setOnClick throws a
        // NullPointerException.
        holder.mIv_item.setOnClickListener(v -> {
            // The position is the one captured at bind time, so it matches mList only while the
            // adapter is rebound after each change to the list.
            listener.onClick(position);
        });
    }

    @Override
    public int getItemCount() {
        // The list is read live, so its current size decides how many rows exist.
        return mList.size();
    }

    public void setOnClick(OnClickListener listener) {
        this.listener = listener;
    }


    class Holder extends RecyclerView.ViewHolder {
        private RoundImageView mIv_item;


        public Holder(View itemView) {
            super(itemView);
            mIv_item = itemView.findViewById(R.id.iv_item);

        }
    }

    public interface OnClickListener {
        void onClick(int position);

    }
}
