/*
 * Shows a two-column grid of goods for one material id and pages through them with pull-to-refresh
 * and load-more. The id, a type, the title and header colours come from Intent extras in initData.
 * initView binds the views and initAdapter builds the adapter, so each step relies on fields set
 * by the one before it. initAdapter then calls loadData for page 1, and the shared callback either
 * replaces mData on page 1 or appends to it. Tapping a card opens TKDetailActivity with that
 * item's id.
 */
package com.zx.taokesdk.core.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.by.zhangying.adhelper.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zx.taokesdk.HeadConfig;
import com.zx.taokesdk.core.adapter.TKMaterial2Adapter;
import com.zx.taokesdk.core.base.TKBaseActivity;
import com.zx.taokesdk.core.bean.TKMaterialBean;
import com.zx.taokesdk.core.cb.TKGenericListCallback;
import com.zx.taokesdk.core.http.TkReqHelper;
import com.zx.taokesdk.core.other.brva.BaseQuickAdapter;
import com.zx.taokesdk.core.util.Util;

import java.util.List;

/**
 * Description: 淘宝物料详情
 */
public class TKMaterialActivity extends TKBaseActivity implements BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener, OnLoadMoreListener {
    /**
     * Selects the request in loadData; only 0 issues one, and it stays 0 when the "type" extra is
     * absent.
     */
    private int type;
    //物料活动id
    private String mid = "3756";
    private String title = "";

    /**
     * One-based page number: onRefresh resets it to 1, onLoadMore increments it, and the callback
     * checks it to choose between replacing and appending.
     */
    private int page = 1;
    private int psize = 30;
    private int sex = 10;
    /**
     * Starts null and is first assigned the parsed list of a successful page 1; later pages add to
     * the same list, which the adapter also holds.
     */
    private List<TKMaterialBean> mData;
    private TKMaterial2Adapter mAdapter;

    RelativeLayout mHeadBG;
    ImageView mBack;
    TextView mTitle;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;

    FrameLayout moveTop;

    private HeadConfig mHeadConfig;
    private View empty;
    View vholder;

    @Override
    protected int getLayoutId() {
        return R.layout.tk_activity_material;
    }

    @Override
    protected View getMoveTopView() {
        return moveTop;
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("type"))
                type = intent.getIntExtra("type", 0);
            if (intent.hasExtra("mid"))
                mid = intent.getStringExtra("mid");
            if (intent.hasExtra("title"))
                title = intent.getStringExtra("title");
            if (intent.hasExtra("head")) {
                mHeadConfig = (HeadConfig) intent.getSerializableExtra("head");
            }
        }
        Util.loge("MaterialActivity: type=" + type + " mid=" + mid + " title=" + title);
    }

    @Override
    protected void initView() {
        super.initView();
        mHeadBG = findViewById(R.id.mat_head_bg);
        mBack = findViewById(R.id.mat_back);
        mBack.setOnClickListener(view -> finish());
        mTitle = findViewById(R.id.mat_title);
        mRefreshLayout = findViewById(R.id.mat_smart_layout);
        mRecyclerView = findViewById(R.id.mat_recycler);
        moveTop = findViewById(R.id.mat_move_top);
        moveTop.setOnClickListener(view -> {
            // Jumps to the first row, then smooth-scrolls there, and hides the button.
            mRecyclerView.scrollToPosition(0);
            mRecyclerView.smoothScrollToPosition(0);
            moveTop.setVisibility(View.GONE);
        });
        vholder = findViewById(R.id.mat_vholder);

        if (mHeadConfig != null) {
            // A colour of 0 counts as unset, so a fully transparent colour is never applied.
            if (mHeadConfig.getBgColor() != 0) {
                mHeadBG.setBackgroundColor(mHeadConfig.getBgColor());
            }
            if (mHeadConfig.getTextNormalColor() != 0) {
                mTitle.setTextColor(mHeadConfig.getTextNormalColor());
                mBack.setColorFilter(mHeadConfig.getTextNormalColor());
            }
        }
        setBackButton(mBack);
        // Collapses the placeholder view to zero height.
        vholder.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        mTitle.setText(title);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // The empty view is built against the refresh layout and handed to the adapter in
        // initAdapter.
        empty = getEmptyView(mRefreshLayout);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.addOnScrollListener(scrollListener);
        setMoveTopView();
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        mAdapter = new TKMaterial2Adapter(R.layout.tk_mate_item2, mData);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mAdapter.isFirstOnly(true);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        // Adapter paging is turned off; more pages are loaded only through the refresh layout's
        // onLoadMore.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setHeaderAndEmpty(true);
        mAdapter.setEmptyView(empty);
        mRecyclerView.setAdapter(mAdapter);
        loadData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        TKMaterialBean bean = mData.get(position);
        if (bean != null) {
            Intent intent = new Intent(this, TKDetailActivity.class);
            intent.putExtra("sid", bean.getItem_id());
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        onDataLoading("", 1);
        loadData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        page++;
        loadData();
    }

    /**
     * Handles both first-page and later-page responses. An empty or unparseable result goes
     * through onError with code "-1".
     */
    private TKGenericListCallback callback = new TKGenericListCallback() {
        @Override
        public void onSuccess(String json) {
            Util.loge("material() onSuccess:" + json);
            try {
                List<TKMaterialBean> list = JSON.parseArray(json, TKMaterialBean.class);
                if (list == null || list.size() == 0) {
                    onError("-1", null);
                    return;
                }
                // Page 1 swaps in the new list. Later pages add to mData and refresh the whole
                // adapter.
                if(page == 1) {
                    mData = list;
                    mAdapter.setNewData(mData);
                }else{
                    // 更新数据
                    mData.addAll(list);
                    mAdapter.notifyDataSetChanged();
                }
                if (mRefreshLayout != null) {
                    mRefreshLayout.setEnableLoadMore(true);
                    // Ends both the refresh and load-more indicators after 1500 ms, whichever one
                    // was active.
                    mRefreshLayout.finishRefresh(1500);
                    mRefreshLayout.finishLoadMore(1500);
                }
            } catch (Exception e) {
                e.printStackTrace();
                onError("-1", e);
            }
        }

        @Override
        public void onError(String code, Exception e) {
            Util.loge("material() onError: code=" + code + " e=" + (e != null ? e.getMessage() : null));
            try {
                // With items already shown, a failure or empty page marks the list as having no
                // more data. With nothing shown, the error view appears and load-more stays off.
                if (mData != null && mData.size() > 0) {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh(1500);
                        mRefreshLayout.finishLoadMore(1500);
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    onDataError("", 0, 1);
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh(1500);
                        mRefreshLayout.finishLoadMore(1500);
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * Shows the loading state first. For any type other than 0 no request is made, so the callback
     * never runs.
     */
    private void loadData() {
        onDataLoading("", 1);
        if (type == 0) {
            //淘宝物料
            TkReqHelper.material(page, psize, sex, mid, callback);
        }
    }

}
