/*
 * Binds a list of drawable ids to radio buttons. When isZiyou is set, each image comes from
 * mZiyouList through BitmapUtils; otherwise it comes from mList. A tap reports the position to the
 * listener, records it as checkedPosition and rebinds every row, so only that row shows checked.
 * The setters swap the lists and the mode without notifying, so callers must refresh the view
 * themselves.
 */
package com.sydalix.camerayq.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.sydalix.camerayq.R;
import com.sydalix.camerayq.util.BitmapUtils;

import java.util.List;

/**
 * Adapter for a strip of radio-button options, where at most the one at index checkedPosition is
 * shown as checked.
 */
public class PuzzleAdapter extends RecyclerView.Adapter<PuzzleAdapter.Holder> {

    private List<Integer> mList;

    private Context ctx;

    /**
     * Starts at 0, so the first option shows checked before any tap; the setters leave it
     * unchanged.
     */
    private int checkedPosition = 0;

    private boolean isZiyou = false;

    private List<Integer> mZiyouList;

    public PuzzleAdapter(Context ctx,List<Integer> ids,boolean isZiyou) {
        this.ctx = ctx;
        this.mList = ids;
        this.isZiyou = isZiyou;
    }

    public void setmList(Context ctx,List<Integer> ids,boolean isZiyou){
        this.ctx = ctx;
        this.mList = ids;
        this.isZiyou = isZiyou;
    }

    public void setZiyouList(Context ctx,List<Integer> ids,boolean isZiyou){
        this.ctx = ctx;
        this.mZiyouList = ids;
        this.isZiyou = isZiyou;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_puzzle,parent,false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // The row count always comes from mList, so in isZiyou mode mZiyouList needs at least
        // mList.size() entries. The five-entry lists in ListBean meet this when paired with one
        // another.
        if (isZiyou){
            BitmapUtils.setBackground(ctx,mZiyouList.get(position),holder.mIv_item);
        }else{
            holder.mIv_item.setBackgroundResource(mList.get(position));
        }
        if (checkedPosition == position){
            holder.mIv_item.setChecked(true);
        }else{
            holder.mIv_item.setChecked(false);
        }
        holder.mIv_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before checkedPosition changes and must be set before the
                // first tap. notifyDataSetChanged then redraws every row, which unchecks the row
                // checked before.
                listener.onClick(position);
                checkedPosition = position;
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    private OnClickListener listener;

    public void setOnClick(OnClickListener listener){
        this.listener = listener;
    }

    public interface OnClickListener {
        void onClick(int position);
    }


    class Holder extends RecyclerView.ViewHolder {
        private RadioButton mIv_item;
        public Holder(View itemView) {
            super(itemView);
            mIv_item = itemView.findViewById(R.id.iv_item);
        }
    }
}
