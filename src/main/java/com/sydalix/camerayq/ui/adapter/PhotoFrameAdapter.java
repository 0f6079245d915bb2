/*
 * Loads drawable resource ids into ImageView items with Glide, keeps each row's title text hidden,
 * and forwards the tapped position to the listener.
 */
package com.sydalix.camerayq.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydalix.camerayq.R;
import com.bumptech.glide.Glide;

import java.util.List;

//相框adapter

public class PhotoFrameAdapter extends RecyclerView.Adapter<PhotoFrameAdapter.Holder> {
    private final Context ctx;
    private List<Integer> mList;
    private OnClickListener listener;

    public PhotoFrameAdapter(Context ctx, List<Integer> list) {
        this.ctx = ctx;
        mList = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_photo, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {

        Glide.with(ctx).load(mList.get(position)).into(holder.mIv_item);
        // The title is set to GONE on every bind and never shown, so the image fills the row on
        // its own.
        holder.mTv_title.setVisibility(View.GONE);
        holder.mIv_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Throws if setOnClick was never called; the position is the one captured at bind
                // time.
                listener.onClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Reads the constructor's list live, so edits to it appear only after the caller notifies
        // the adapter.
        return mList.size();
    }

    public void setOnClick(OnClickListener listener) {
        this.listener = listener;
    }


    class Holder extends RecyclerView.ViewHolder {
        private ImageView mIv_item;
        private TextView mTv_title;

        public Holder(View itemView) {
            super(itemView);
            mIv_item = itemView.findViewById(R.id.iv_item);
            mTv_title = itemView.findViewById(R.id.tv_title);
        }
    }

    public interface OnClickListener {
        void onClick(int position);

    }
}
