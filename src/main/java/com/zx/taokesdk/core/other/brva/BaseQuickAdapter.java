/*
 * Turns a data list into RecyclerView rows using the subclass's convert, placing an optional
 * header block before the items and an optional empty view when the list is empty. Header and
 * empty rows are single shared container views with their own view types. Every other row is type
 * 0, inflated from layoutResId, and its holder class is found by reflection on the subclass's
 * generic parameters.
 */
package com.zx.taokesdk.core.other.brva;

import android.animation.ObjectAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表Adapter：头部布局、空布局、子View点击、渐显动画
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public static final int ALPHAIN = 1;
    private static final int HEADER_VIEW = 0x111, EMPTY_VIEW = 0x222;

    private final int layoutResId;
    protected List<T> mData;
    private LinearLayout headerLayout;
    private FrameLayout emptyLayout;
    private boolean headerAndEmpty;
    /**
     * lastAnimated is the highest position already faded in; -1 means none yet.
     */
    private int animation, lastAnimated = -1;
    private boolean firstOnly = true;
    OnItemChildClickListener childClickListener;

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        // The given list is stored itself, so later changes the caller makes to it show after a
        // notify.
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        lastAnimated = -1;
        notifyDataSetChanged();
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        childClickListener = listener;
    }

    public void openLoadAnimation(int animationType) {
        animation = animationType;
    }

    public void isFirstOnly(boolean firstOnly) {
        this.firstOnly = firstOnly;
    }

    /**
     * 加载更多由SmartRefreshLayout负责，adapter自身不做加载更多
     */
    public void setEnableLoadMore(boolean enable) {
    }

    public void disableLoadMoreIfNotFullPage(RecyclerView recyclerView) {
    }

    public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
        headerAndEmpty = isHeadAndEmpty;
        notifyDataSetChanged();
    }

    public void addHeaderView(View header) {
        // All headers go into one vertical LinearLayout created on first use, so however many are
        // added they form a single row.
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
        headerLayout.addView(header);
        notifyDataSetChanged();
    }

    public void setEmptyView(View emptyView) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        }
        emptyLayout.removeAllViews();
        emptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    public int getHeaderLayoutCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    private boolean showEmpty() {
        // No empty row is shown unless setEmptyView was called, even when the list is empty.
        return emptyLayout != null && mData.isEmpty();
    }

    @Override
    public int getItemCount() {
        if (showEmpty()) {
            // With a header and an empty list this is 2 when headerAndEmpty is set, the header
            // then the empty view, and 1 otherwise, with the header hidden.
            return 1 + (headerAndEmpty ? getHeaderLayoutCount() : 0);
        }
        return getHeaderLayoutCount() + mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (showEmpty()) {
            return headerAndEmpty && position < getHeaderLayoutCount() ? HEADER_VIEW : EMPTY_VIEW;
        }
        return position < getHeaderLayoutCount() ? HEADER_VIEW : 0;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == HEADER_VIEW) {
            // The same container is reused by every holder of its type, and a view can have only
            // one parent, so it is removed from any earlier one first.
            view = detach(headerLayout);
        } else if (viewType == EMPTY_VIEW) {
            view = detach(emptyLayout);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        }
        K holder = createViewHolder(view);
        holder.adapter = this;
        return holder;
    }

    private View detach(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == 0) {
            // Header and empty rows have nothing to bind; item positions are shifted by the
            // header, so row 3 under a header binds mData.get(2).
            convert(holder, mData.get(position - getHeaderLayoutCount()));
        }
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        // With firstOnly, only positions beyond the last faded one animate, so scrolling back to
        // rows already shown does not fade them again; without it every attached item row fades.
        if (animation == ALPHAIN && holder.getItemViewType() == 0 && (!firstOnly || position > lastAnimated)) {
            ObjectAnimator.ofFloat(holder.itemView, "alpha", 0f, 1f).setDuration(300).start();
            lastAnimated = position;
        }
    }

    /**
     * 网格布局中头部和空布局占满一行
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // In a 4-span grid, for example, header and empty rows take all 4 spans and
                    // each item takes 1; this lookup is only installed if the layout manager is
                    // set before the adapter.
                    return getItemViewType(position) == 0 ? 1 : grid.getSpanCount();
                }
            });
        }
    }

    /**
     * 按子类声明的ViewHolder类型K创建实例
     */
    private K createViewHolder(View view) {
        Class<?> c = getClass();
        // Walks up from the concrete class to the one that extends BaseQuickAdapter directly with
        // type arguments, and takes the second argument, K.
        while (c != null) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == BaseQuickAdapter.class) {
                try {
                    Class<?> holder = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[1];
                    return (K) holder.getConstructor(View.class).newInstance(view);
                } catch (Exception e) {
                    // If K there is not a plain class, or has no public constructor taking a View,
                    // the loop stops and a plain BaseViewHolder is used.
                    break;
                }
            }
            c = c.getSuperclass();
        }
        return (K) new BaseViewHolder(view);
    }
}
