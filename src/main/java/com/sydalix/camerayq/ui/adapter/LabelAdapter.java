/*
 * Shows label strings taken once from ListBean.getLabelList at construction. A tap passes the
 * label text itself to the listener, rather than its position.
 */
package com.sydalix.camerayq.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydalix.camerayq.R;
import com.sydalix.camerayq.ui.bean.ListBean;

import java.util.List;

public class LabelAdapter extends RecyclerView.Adapter<LabelAdapter.Holder> {

    private final Context ctx;
    private List<String> mList;
    private OnClickListener listener;
    public LabelAdapter(Context ctx) {
        this.ctx = ctx;
        // This is the only place mList is assigned, so the adapter shows this list for its whole
        // life.
        mList = ListBean.getLabelList(ctx);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_label, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {

        holder.mTv_title.setText(mList.get(position));
        // The label is looked up in mList when the tap happens, using the bind-time position; a
        // listener must be set before any tap.
        holder.mTv_title.setOnClickListener(v -> listener.onClick(mList.get(position)));
    }

    @Override
    public int getItemCount() {
        return mList.size();

    }

    public void setOnClick(OnClickListener listener) {
        this.listener = listener;
    }


    class Holder extends RecyclerView.ViewHolder {
        private TextView mTv_title;

        public Holder(View itemView) {
            super(itemView);
            mTv_title = itemView.findViewById(R.id.label_text);

        }
    }

    public interface OnClickListener {
        void onClick(String label);

    }
}
