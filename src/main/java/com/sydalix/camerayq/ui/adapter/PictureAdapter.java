/*
 * Shows a grid of photos, loading each by its path with Glide, and gives each row a check box that
 * appears only when the adapter was built with isVisible true. In that selection mode, tapping the
 * box or the whole row flips the PhotoList item's check flag, and the box background changes to
 * match. Outside selection mode, a row tap goes to the onClickListener with the row's position. A
 * long press always goes to the onLongListener. The check flags are stored in the PhotoList
 * objects, so whoever supplied the list sees them.
 */
package com.sydalix.camerayq.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.sydalix.camerayq.R;
import com.sydalix.camerayq.entity.PhotoList;
import com.sydalix.camerayq.view.RoundImageView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.ViewHolder> {

    private List<PhotoList> items = new ArrayList<>();

    private Context context;

    private boolean isVisible;

    private onLongListener longListener;

    private onClickListener clickListener;

    /**
     * After the last assignment the adapter holds the caller's own list rather than the copy, so
     * later changes the caller makes appear here once the adapter is notified.
     */
    public PictureAdapter(Context context,List<PhotoList> items,boolean isVisible) {
        this.context = context;
        if (this.items.size() > 0){
            this.items.clear();
        }
        this.items.addAll(items);
        this.items = items;
        this.isVisible = isVisible;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_picture, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The two setOnClick overloads differ only in listener type; a lambda with no parameter
     * resolves to this one and a one-parameter lambda to the next.
     */
    public void setOnClick(onLongListener listener){
        this.longListener = listener;
    }

    public void setOnClick(onClickListener listener){
        this.clickListener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Glide.with(context).load(items.get(position).getPath()).into(holder.picture);
        // Rows are recycled, so every bind sets both the checked state and the matching
        // background, in both branches.
        if (items.get(position).isCheck()){
            holder.mIv_choose.setChecked(true);
            holder.mIv_choose.setBackgroundResource(R.drawable.icon_pitchon);
        }else{
            holder.mIv_choose.setChecked(false);
            holder.mIv_choose.setBackgroundResource(R.drawable.icon_yuan);
        }
        if (isVisible){
            holder.mIv_choose.setVisibility(View.VISIBLE);
        }else{
            holder.mIv_choose.setVisibility(View.GONE);
        }
        // A CheckBox has already flipped its own state when this listener runs, so isChecked gives
        // the new state to copy into the item.
        holder.mIv_choose.setOnClickListener(view -> {
            if (holder.mIv_choose.isChecked()){
                holder.mIv_choose.setBackgroundResource(R.drawable.icon_pitchon);
                items.get(position).setCheck(true);
            }else{
                holder.mIv_choose.setBackgroundResource(R.drawable.icon_yuan);
                items.get(position).setCheck(false);
            }
        });
        holder.pictureLayout.setOnClickListener(view -> {
            if (isVisible){
                // A tap on the layout does not change the box, so it is toggled here by hand and
                // then synced the same way as a direct tap on the box.
                holder.mIv_choose.toggle();
                if (holder.mIv_choose.isChecked()){
                    holder.mIv_choose.setBackgroundResource(R.drawable.icon_pitchon);
                    items.get(position).setCheck(true);
                }else{
                    holder.mIv_choose.setBackgroundResource(R.drawable.icon_yuan);
                    items.get(position).setCheck(false);
                }
            }else{
                // Reached only when isVisible is false, and clickListener must be set by then.
                clickListener.onClick(position);
            }
        });
        // Returning true consumes the long press, so no normal click follows it; the
        // onLongListener must be set before this fires.
        holder.pictureLayout.setOnLongClickListener(view -> {
            longListener.onClick();
            return true;
        });
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface onLongListener {
        void onClick();
    }

    public interface onClickListener {
        void onClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout pictureLayout;
        RoundImageView picture;
        CheckBox mIv_choose;
        public ViewHolder(View itemView) {
            super(itemView);
            pictureLayout = itemView.findViewById(R.id.pictureLayout);
            picture = itemView.findViewById(R.id.picture);
            mIv_choose = itemView.findViewById(R.id.iv_choose);
        }
    }

}
