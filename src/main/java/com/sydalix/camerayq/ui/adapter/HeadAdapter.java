/*
 * Loads drawable resource ids into ImageView items with Glide and forwards the tapped position to
 * the listener. The adapter keeps no selection state.
 */
package com.sydalix.camerayq.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sydalix.camerayq.R;
import com.bumptech.glide.Glide;

import java.util.List;

public class HeadAdapter extends RecyclerView.Adapter<HeadAdapter.Holder> {

    private final Context ctx;
    private List<Integer> mList;
    private OnClickListener listener;

    public HeadAdapter(Context ctx, List<Integer> list) {
        this.ctx = ctx;
        mList = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_head, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {

        // Glide receives each Integer as a resource id.
        Glide.with(ctx).load(mList.get(position)).into(holder.mIv_item);
        holder.mIv_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Throws a NullPointerException if no listener has been set; the position is the
                // one fixed at bind time.
                listener.onClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Sized from the list passed to the constructor, which has no setter here.
        return mList.size();

    }

    public void setOnClick(OnClickListener listener) {
        this.listener = listener;
    }


    class Holder extends RecyclerView.ViewHolder {
        private ImageView mIv_item;


        public Holder(View itemView) {
            super(itemView);
            mIv_item = itemView.findViewById(R.id.iv_item);

        }
    }

    public interface OnClickListener {
        void onClick(int position);

    }
}
