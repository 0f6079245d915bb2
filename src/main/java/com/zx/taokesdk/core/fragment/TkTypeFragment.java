/*
 * Builds a four-column grid of one category's sub-categories and opens TKCategoryActivity for the
 * one tapped. The category travels in the argument Bundle and is read back in init. Its subcats
 * list is shared with the adapter, so selection flags set in the click handler show up after the
 * redraw.
 */
package com.zx.taokesdk.core.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.by.zhangying.adhelper.R;
import com.zx.taokesdk.core.activity.TKCategoryActivity;
import com.zx.taokesdk.core.adapter.TKSubcatAdapter;
import com.zx.taokesdk.core.base.TKBaseLazyFragment;
import com.zx.taokesdk.core.bean.TkCatBean;
import com.zx.taokesdk.core.bean.TkSubCatBean;
import com.zx.taokesdk.core.other.brva.BaseQuickAdapter;

import java.util.List;

/**
 * 首页分类页：一级分类下的子分类宫格，点击子分类打开该分类的商品列表
 */
public class TkTypeFragment extends TKBaseLazyFragment implements BaseQuickAdapter.OnItemChildClickListener {
    private TkCatBean cat;
    private List<TkSubCatBean> mData;
    private TKSubcatAdapter mAdapter;

    public static TkTypeFragment create(int position, TkCatBean cat) {
        TkTypeFragment fragment = new TkTypeFragment();
        // Set directly for immediate use, but init replaces it with the copy read from the
        // arguments.
        fragment.cat = cat;
        // kept in the arguments too, so a fragment the system recreates has it again
        Bundle args = new Bundle();
        args.putSerializable("cat", cat);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tk_fg_type;
    }

    @Override
    protected void init() {
        super.init();
        cat = (TkCatBean) getArguments().getSerializable("cat");
        RecyclerView recycler = find(R.id.tk_type_sub_recycler);
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // With no category the adapter gets null and shows an empty list; otherwise the adapter
        // holds this same list object, not a copy.
        mData = cat == null ? null : cat.getSubcats();
        mAdapter = new TKSubcatAdapter(R.layout.tk_type_sub_item, mData);
        mAdapter.setOnItemChildClickListener(this);
        recycler.setAdapter(mAdapter);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        TkSubCatBean sub = mData.get(position);
        for (TkSubCatBean bean : mData) {
            // Compares by reference, so only the tapped entry ends up selected even if two entries
            // share a name.
            bean.setSelected(bean == sub);
        }
        mAdapter.notifyDataSetChanged();
        Intent intent = new Intent(getActivity(), TKCategoryActivity.class);
        // Sends the parent category's cid, with the sub-category's name as keyword rather than its
        // subcid.
        intent.putExtra("cid", cat.getCid());
        intent.putExtra("keyword", sub.getSubcname());
        startActivity(intent);
    }
}
