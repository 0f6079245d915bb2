/*
 * Shows one preview thumbnail per FilterEffect in a RecyclerView. Each bind builds a GPUImage
 * filter from the item's type through GPUImageFilterTools, renders it onto the bundled item_filter
 * drawable, and shows the result with the item's title. Tapping a thumbnail passes the row
 * position and that same filter instance to the listener registered with setOnClick. The list is
 * kept by reference, so changes made by the caller show up on the next bind.
 */
package com.sydalix.camerayq.ui.beautifi.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydalix.camerayq.R;
import com.sydalix.camerayq.ui.beautifi.FilterEffect;
import com.sydalix.camerayq.ui.beautifi.util.GPUImageFilterTools;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.Holder> {

    private List<FilterEffect> mList;
    private int type=0;
    private Context ctx;
    private GPUImage gpuImage;
    public FilterAdapter(Context ctx,List<FilterEffect> mList) {
        this.ctx=ctx;
        this.mList = mList;

    }

    /**
     * Only swaps the references. Nothing is refreshed here, so the caller has to notify the
     * adapter before the RecyclerView redraws with the new list.
     */
    public void setmList(Context ctx,List<FilterEffect> mList) {
        this.ctx=ctx;
        this.mList = mList;

    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent without attaching (false) because RecyclerView attaches item
        // views itself.
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_filter, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // The filter and its preview are rebuilt on every bind: the sample drawable is decoded,
        // filtered and rendered synchronously each time a row scrolls into view.
        final GPUImageFilter filter = GPUImageFilterTools.createFilterForType(ctx, mList.get(position).getType());
        gpuImage=new GPUImage(ctx);
        gpuImage.setImage(BitmapFactory.decodeResource(ctx.getResources(),R.drawable.item_filter));
        gpuImage.setFilter(filter);
        holder.mIv_item.setImageBitmap(gpuImage.getBitmapWithFilterApplied());
        holder.mTv_title.setText(mList.get(position).getTitle());

        holder.mIv_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the position captured at bind time. The listener is not null-checked, so
                // setOnClick must be called before the first tap.
                listener.onClick(position,filter);
            }
        });
    }

    @Override
    public int getItemCount() {
        // mList must be non-null; its size alone decides the row count, and an empty list shows no
        // rows.
        return mList.size();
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

    public void setOnClick(OnClickListener listener) {
        this.listener = listener;
    }

    private OnClickListener listener;

    /**
     * Receives the tapped row index and the filter built for that row, ready to apply to the real
     * image.
     */
    public interface OnClickListener {
        void onClick(int position, GPUImageFilter filter);
    }
}
