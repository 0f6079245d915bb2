/*
 * Shows a two-column grid of goods for a category id and keyword taken from the launching intent,
 * with a sort bar, pull-to-refresh and paged loading. initData reads the extras, initView sizes
 * and styles the header and sort bar and wires the listeners, and initAdapter binds mData to the
 * adapter and sends the first request. Every request goes through loadData, which reads the shared
 * page, psize and otype fields. A sort touch, a refresh or a load-more each change those fields
 * first and then call loadData. Tapping an item's child view opens TKDetailActivity for that item.
 */
package com.zx.taokesdk.core.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.by.zhangying.adhelper.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zx.taokesdk.HeadConfig;
import com.zx.taokesdk.core.adapter.TypeListAdapter;
import com.zx.taokesdk.core.base.TKBaseActivity;
import com.zx.taokesdk.core.bean.TKHdkGoodsItem;
import com.zx.taokesdk.core.bean.TKTaokeBean;
import com.zx.taokesdk.core.cb.TKGenericListCallback;
import com.zx.taokesdk.core.http.TkReqHelper;
import com.zx.taokesdk.core.other.brva.BaseQuickAdapter;
import com.zx.taokesdk.core.util.BeanUtil;

import java.util.ArrayList;
import java.util.List;

public class TKCategoryActivity extends TKBaseActivity implements OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter
        .OnItemChildClickListener, View.OnTouchListener {

    private String cid;
    private String keyword;
    private TypeListAdapter mAdapter;
    private HeadConfig mHeadConfig;
    private View empty;
    /**
     * Icons for the price button, indexed by its tag state: 0 unsorted, 1 ascending, 2 descending;
     * setRadioBtn indexes this array directly, so the state must stay in 0..2.
     */
    private static final int[] sortres = {R.drawable.tk_ic_sort_none, R.drawable.tk_ic_sort_aesc, R.drawable.tk_ic_sort_desc};
    /**
     * Sort type sent with each request: 0 for the first sort button, 4 for the second, and 1 or 2
     * for the price button depending on its toggle state.
     */
    private int otype = 0;
    /**
     * page starts at 1, is raised by onLoadMore and is set back to 1 by onRefresh and by a sort
     * touch; psize is the fixed page size sent with every request.
     */
    private int page = 1, psize = 20;
    /**
     * List the adapter shows; the first successful page replaces this reference with the response
     * list, and later pages are appended to it.
     */
    private List<TKTaokeBean> mData = new ArrayList<>();

    RelativeLayout mHeadBG;
    ImageView mBack;
    TextView mTitle;
    View holderView;
    RadioGroup group;
    RadioButton sortRenqi;
    RadioButton sortSale;
    RadioButton sortPrice;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    FrameLayout moveTop;


    @Override
    protected int getLayoutId() {
        return R.layout.tk_activity_category;
    }

    @Override
    protected View getMoveTopView() {
        return moveTop;
    }


    @Override
    protected void initData() {
        super.initData();
        // The header config is optional; when it is absent, initView keeps the layout defaults and
        // a zero-height holder.
        if (getIntent() != null) {
            cid = getIntent().getStringExtra("cid");
            keyword = getIntent().getStringExtra("keyword");
            if (getIntent().hasExtra("head")) {
                mHeadConfig = (HeadConfig) getIntent().getSerializableExtra("head");
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mHeadBG = findViewById(R.id.act_cate_head_bg);

        mBack = findViewById(R.id.act_cate_back);
        mBack.setOnClickListener(v -> finish());

        mTitle = findViewById(R.id.act_cate_title);
        holderView = findViewById(R.id.act_cate_holder_view);
        group = findViewById(R.id.tk_type_sort_layout);
        sortRenqi = findViewById(R.id.tk_type_sort_tbrq);
        sortSale = findViewById(R.id.tk_type_sort_tbsale);
        sortPrice = findViewById(R.id.tk_type_sort_tbprice);
        mRefreshLayout = findViewById(R.id.cate_smart);
        mRecyclerView = findViewById(R.id.cate_recycler);
        moveTop = findViewById(R.id.cate_move_top);
        moveTop.setOnClickListener(v ->
        {
            mRecyclerView.smoothScrollToPosition(0);
        });
        // The spacer above the header is as tall as the status bar only when a header config asks
        // for full screen, otherwise it collapses to zero height.
        LinearLayout.LayoutParams hlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mHeadConfig != null && mHeadConfig.isFullScreen() ? statusbar : 0);
        holderView.setLayoutParams(hlp);

        // Back icon sizes come from icsize, for example icsize 80 gives a margin of 10 and a
        // square icon of 48.
        int margin = icsize / 8;
        int size = icsize * 3 / 5;
        if (mHeadConfig != null) {
            // A color of 0 means not set, so the layout's own color is kept.
            if (mHeadConfig.getBgColor() != 0) {
                mHeadBG.setBackgroundColor(mHeadConfig.getBgColor());
            }
            if (mHeadConfig.getTextNormalColor() != 0) {
                mBack.setColorFilter(mHeadConfig.getTextNormalColor());
                mTitle.setTextColor(mHeadConfig.getTextNormalColor());
            }
        }

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
        lp.setMargins(margin, margin, 0, margin);
        mBack.setLayoutParams(lp);
        mTitle.setText(keyword);

        group.setLayoutParams(new RadioGroup.LayoutParams(width, icsize));
        sortRenqi.setText("综合");
        sortRenqi.setOnTouchListener(this);

        sortSale.setText("销量");
        sortSale.setOnTouchListener(this);

        sortPrice.setText("价格");
        sortPrice.setOnTouchListener(this);
        // The tag carries the price toggle state that onTouch reads, so it must be set before any
        // touch arrives, and the button starts with the unsorted icon.
        sortPrice.setTag(0);
        setRadioBtn(sortPrice, 0);

        // Load-more stays off until loadData has received a first non-empty page.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        // The empty view is built here and used by initAdapter, so initView must run before
        // initAdapter.
        empty = getEmptyView(mRefreshLayout);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setFadingEdgeLength(0);
        mRecyclerView.setHorizontalFadingEdgeEnabled(false);
        mRecyclerView.setHorizontalScrollBarEnabled(false);
        mRecyclerView.setVerticalFadingEdgeEnabled(false);
        mRecyclerView.setVerticalScrollBarEnabled(false);
        mRecyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        mRecyclerView.addOnScrollListener(scrollListener);

        setMoveTopView();


    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        mAdapter = new TypeListAdapter(R.layout.tk_type_list_item, mData);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mAdapter.isFirstOnly(true);
        mAdapter.setOnItemChildClickListener(this);
        // The adapter's own load-more is turned off; paging is driven by the refresh layout's
        // load-more listener instead.
        mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        mAdapter.setEnableLoadMore(false);
        mAdapter.setHeaderAndEmpty(true);
        mAdapter.setEmptyView(empty);
        mRecyclerView.setAdapter(mAdapter);

        loadData();

    }

    private void loadData() {
        // The callback may run after the user has changed sort or page, and it always reads the
        // current page field to decide between replacing and appending.
        TkReqHelper.getHdkSubcatList(page, psize, keyword, cid, otype, new TKGenericListCallback() {
            @Override
            public void onSuccess(String response) {
                List<TKHdkGoodsItem> goodsItems = JSON.parseArray(response,TKHdkGoodsItem.class);
                List<TKTaokeBean> subs = BeanUtil.hdkGoodsItems2TaoKeBeans(goodsItems);

                // An empty or missing result goes through the same handling as a failed request,
                // so the list shows the error view only when it is empty, and further load-more is
                // stopped.
                if (subs == null || subs.size() == 0) {
                    onError("-1", null);
                    return;
                }

                if (subs != null && subs.size() > 0) {
                    // Page 1 replaces the whole list through setNewData; later pages are appended
                    // and the adapter is told to redraw.
                    if (page == 1) {
                        mData = subs;
                        mAdapter.setNewData(mData);
                    } else {
                        mData.addAll(subs);
                        mAdapter.notifyDataSetChanged();
                    }
                    if (mRefreshLayout != null) {
                        mRefreshLayout.setEnableLoadMore(true);
                        mRefreshLayout.finishRefresh();
                        // The load-more indicator is closed with a 500 ms delay.
                        mRefreshLayout.finishLoadMore(500);
                    }
                }
            }

            @Override
            public void onError(String errCode, Exception e) {
                super.onError(errCode, e);
                // The error view appears only when nothing is on screen; a failing later page
                // keeps the items already loaded.
                if (mData == null || mData.size() <= 0) {
                    onDataError("", 0, 1); //设置服务器异常view
                }
                if (mRefreshLayout != null) {
                    // The trailing true marks no more data, which stops further load-more until
                    // onRefresh or a sort touch clears it.
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore(500,true,true);
                }
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {


        // ACTION_DOWN resets to page 1 and no-more-data and empties the list, and tells the adapter.
        // The request is sent on ACTION_UP, or with the same sort on ACTION_CANCEL, and returning
        // false lets the RadioButton still process the touch.
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                page = 1;
                mRefreshLayout.setNoMoreData(false);
                if (mData != null) {
                    mData.clear();
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case MotionEvent.ACTION_MOVE:

                break;
            case MotionEvent.ACTION_CANCEL:
                loadData();
                break;
            case MotionEvent.ACTION_UP:
                // Checking the touched button first makes the checked id below match the button
                // that was just released.
                group.check(v.getId());
                int id = group.getCheckedRadioButtonId();
                if(id == R.id.tk_type_sort_tbprice){
                    //价格
                    int priceState = (int) sortPrice.getTag();
                    // Price cycles 0 to 1, then 1 to 2, then 2 to 1: the first tap sorts ascending
                    // (otype 1), the second descending (otype 2), the third ascending again, and
                    // the state never returns to 0 while price stays selected.
                    if(priceState == 0){
                        otype = 1;
                        sortPrice.setTag(1);
                        setRadioBtn(sortPrice,1);
                    }else if(priceState == 1){
                        otype = 2;
                        sortPrice.setTag(2);
                        setRadioBtn(sortPrice,2);
                    }else if(priceState == 2){
                        otype = 1;
                        sortPrice.setTag(1);
                        setRadioBtn(sortPrice,1);
                    }
                }else{
                    // Leaving the price button resets its state to 0, so the next price tap starts
                    // again at ascending.
                    sortPrice.setTag(0);
                    setRadioBtn(sortPrice,0);
                    if(id == R.id.tk_type_sort_tbrq){
                        //综合
                        otype = 0;
                    }else if(id == R.id.tk_type_sort_tbsale){
                        //销量
                        otype = 4;
                    }
                }

                loadData();
                break;
        }
        return false;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Scrolls back to the top, clears the list (telling the adapter) and resets no-more-data so
        // paging can resume after a pull to refresh.
        onMovedTop();
        mData.clear();
        mAdapter.notifyDataSetChanged();
        page = 1;
        mRefreshLayout.setNoMoreData(false);
        loadData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        loadData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        if (mData != null) {
            // position is used as a direct index into mData, so the adapter's positions and mData
            // must stay in step.
            TKTaokeBean bean = mData.get(position);
            if (bean != null) {
                Intent intent = new Intent(this, TKDetailActivity.class);
                intent.putExtra("sid", bean.getGoods_id());
                intent.putExtra("fcode", bean.getFcode());
                intent.putExtra("shop_type",bean.getShop_type());
                startActivity(intent);
            }
        }
    }

    /**
     * The icon is drawn at the right of the button as a square of icsize / 4, with 10 px of
     * padding from the text.
     */
    private void setRadioBtn(RadioButton rb, int index) {
        Drawable img = getResources().getDrawable(sortres[index]);
        img.setBounds(0, 0, icsize / 4, icsize / 4);
        rb.setCompoundDrawablePadding(10);
        rb.setCompoundDrawables(null, null, img, null);
    }
}
