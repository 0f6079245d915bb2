/*
 * Shows one Taobao product's detail page as a scrollable list. Two header views come first: an
 * image banner with price, coupon, rebate and shop blocks, then a "为您推荐" title. A two-column grid
 * of related items follows and pages in on load-more. Data comes either from a serialized bean in
 * the intent or, given only an id, from TkReqHelper.getDetail; refreshUI then fills the header
 * views and starts the related-items request. Scrolling drives a header fade, tab switching and
 * the back-to-top button through the shared mScrollY and lastAlpha fields. Buy and coupon taps go
 * through checkOauth and convert to a link-conversion request whose result is opened with
 * Util.openTb.
 */
package com.zx.taokesdk.core.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.bumptech.glide.Glide;
import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.R;
import com.qq.e.comm.util.StringUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zx.taokesdk.HeadConfig;
import com.zx.taokesdk.core.adapter.TKDetailSameAdapter;
import com.zx.taokesdk.core.base.TKBaseActivity;
import com.zx.taokesdk.core.bean.TKConvertBean;
import com.zx.taokesdk.core.bean.TKDetailBean;
import com.zx.taokesdk.core.bean.TKHdkGoodsItem;
import com.zx.taokesdk.core.bean.TKSameBean;
import com.zx.taokesdk.core.cb.TKGenericDataCallback;
import com.zx.taokesdk.core.cb.TKGenericListCallback;
import com.zx.taokesdk.core.http.TkReqHelper;
import com.zx.taokesdk.core.other.banner.Banner;
import com.zx.taokesdk.core.other.banner.Transformer;
import com.zx.taokesdk.core.other.brva.BaseQuickAdapter;
import com.zx.taokesdk.core.other.spinkit.SpinKitView;
import com.zx.taokesdk.core.util.Arith;
import com.zx.taokesdk.core.util.BeanUtil;
import com.zx.taokesdk.core.util.CornerTransform;
import com.zx.taokesdk.core.util.ImageLoader;
import com.zx.taokesdk.core.util.PreviewHolder;
import com.zx.taokesdk.core.util.TextViewHelper;
import com.zx.taokesdk.core.util.Util;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 淘宝商品详情页面
 */
public class TKDetailActivity extends TKBaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, ViewPager.OnPageChangeListener, OnLoadMoreListener {
    /**
     * Backed by mData; created in initAdapter while mData is still null, then given the first page
     * through setNewData.
     */
    private TKDetailSameAdapter mAdapter;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    ImageView mBack;
    ImageView mBackb;
    LinearLayout mHeadLayout;
    private View empty, baseinfo;
    View phView;
    RadioButton mTitlea, mTitleb, mTitlec;
    private HeadConfig mHeadConfig;

    /**
     * Collects the views registered in initView, initInfoView and initSameView; show() is called
     * in initAdapter, and clear() is called in refreshUI once real data arrives and again in
     * onDestroy.
     */
    private PreviewHolder mHolder;
    private RelativeLayout loopLayout, sameTitleLayout;
    private Banner loopBanner;
    private TextView loopInds, infoOriginalPrice, infoSpecialText, infoReservePrice, infoTitle, infoExpress, infoAddress, infoPrice, infoDiscount, infoSales,
            infoFcode, infoCoupon, infoCouponTime, infoCouponBtn, infoShopTitle, infoShopLevel, infoShopDescScore, infoShopSellerScore, infoShopLogisticsScore, imgEmptyView;
    private LinearLayout titleLayout, infoCouponLayout, infoShopScoreLayout;
    private RelativeLayout infoCopLayout, infoShopLayout, infoFcodeLayout;
    private FrameLayout adContainer;
    FrameLayout moveTop, mBottomLayout, mLoadingLayout;
    SpinKitView mLoadingView;
    TextView mCollect, mShare, mShHint, mPrice, mPHint, btmBtnCop, mPriceWithoutCop;
    LinearLayout spLayout, pLayout, btmBtnLayout;
    private ImageView infoShopIcon;
    /**
     * Banner image URLs; refreshUI replaces this list with the bean's images, so it is empty until
     * then, and onPageScrolled reads its size for the "n/total" counter.
     */
    private List<String> loopImgs = new ArrayList<>();
    /**
     * Goods id used for the detail, related-items and convert requests; an empty value makes
     * loadData show a failure toast and makes convert return without a request.
     */
    private String sid = "";
    /**
     * fcode feeds Util.convertMoney in refreshUI to get the rebate amount, which decides between
     * the two bottom-bar layouts. bheight is the bottom bar height, also used as the list's bottom
     * margin and as the corner radius of the bar's backgrounds.
     */
    private int fcode = 0, bheight;
    /**
     * Either parsed from the "bean" extra or set by a successful detail request; refreshUI and the
     * error path of convert read it.
     */
    private TKDetailBean mBean;
    /**
     * Related items shown in the grid; page 1 replaces it, later pages append to it, and
     * onItemChildClick indexes into it.
     */
    private List<TKSameBean> mData;
    /**
     * page starts at 1, and onLoadMore increments it before each related-items request; psize is
     * the page size sent. mScrollY is the running vertical scroll offset, summed from onScrolled
     * deltas.
     */
    private int page = 1, psize = 30, mScrollY;
    /**
     * isLoadDataSuccess turns false when the detail request fails, which makes toTaobao close this
     * page after handing off. canScroll gates vertical scrolling in MyGridManager until refreshUI
     * has real data to show.
     */
    private boolean isLoadDataSuccess = true, canScroll = false;

    @Override
    protected int getLayoutId() {
        return R.layout.tk_activity_detail;
    }

    @Override
    protected void initData() {
        // Base setup runs first; the PreviewHolder is created here because initView and
        // initInfoView register views with it.
        super.initData();
        mHolder = new PreviewHolder(TKDetailActivity.this);
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("sid"))
                sid = intent.getStringExtra("sid");
            if (intent.hasExtra("bean")) {
                // InitStringFieldAsEmpty makes fastjson give missing string fields an empty string
                // instead of null, which the startsWith checks in refreshUI rely on.
                mBean = JSON.parseObject(intent.getStringExtra("bean"), TKDetailBean.class, Feature.InitStringFieldAsEmpty);
                // The bean's goods id overrides any "sid" extra read above, so when both extras
                // are present the bean wins.
                sid = mBean.getGoodsId();
            }
            if (intent.hasExtra("head"))
                mHeadConfig = (HeadConfig) intent.getSerializableExtra("head");
        }
    }

    @Override
    protected void initView() {
        super.initView();

        mRefreshLayout = findViewById(R.id.tk_detail_smart_refresh);
        mRecyclerView = findViewById(R.id.tk_detail_recycler);
        (mBack = findViewById(R.id.tk_detail_back)).setOnClickListener(this);
        mHeadLayout = findViewById(R.id.tk_detail_head_layout);
        (phView = findViewById(R.id.tk_detail_head_pholder)).setOnClickListener(this);
        (mBackb = findViewById(R.id.tk_detail_backb)).setOnClickListener(this);
        mTitlea = findViewById(R.id.tk_detail_head_titlea);
        mTitleb = findViewById(R.id.tk_detail_head_titleb);
        mTitlec = findViewById(R.id.tk_detail_head_titlec);
        (moveTop = findViewById(R.id.tk_detail_move_top)).setOnClickListener(this);
        mBottomLayout = findViewById(R.id.tk_detail_bottom_layout);
        (mCollect = findViewById(R.id.tk_detail_collect)).setOnClickListener(this);
        (spLayout = findViewById(R.id.tk_detail_btm_shlayout)).setOnClickListener(this);
        (pLayout = findViewById(R.id.tk_detail_btm_playout)).setOnClickListener(this);
        (mShare = findViewById(R.id.tk_detail_share)).setOnClickListener(this);
        mShHint = findViewById(R.id.tk_detail_share_hint);
        mPrice = findViewById(R.id.tk_detail_price);
        mPHint = findViewById(R.id.tk_detail_price_hint);
        (btmBtnLayout = findViewById(R.id.tk_detail_btm_btn_layout)).setOnClickListener(this);// 领劵购买
        btmBtnCop = findViewById(R.id.tk_detail_btm_btncop);
        mPriceWithoutCop = findViewById(R.id.tk_detail_btm_price);
        mLoadingLayout = findViewById(R.id.tk_detail_loading_view);
        mLoadingView = findViewById(R.id.tk_detail_spinkit);
        // The loading overlay shows right away; it stays until refreshUI, a failed load, or the
        // convert flow hides it.
        onLoading(true);
        // These views join the preview phase managed by mHolder.
        mHolder.add(mBack, mCollect, spLayout, pLayout);

        // Sizes derive from icsize; e.g. with icsize 150 the back icon is 90 by 90 px and padding
        // is 25.
        int backSize = icsize * 3 / 5, padding = icsize / 6;
        RelativeLayout.LayoutParams ivBackP = new RelativeLayout.LayoutParams(backSize, backSize);
        // The floating back button sits over the banner, so its top margin adds the status bar
        // height to clear it. mBackb below does not need this, because phView already fills that
        // height in the head layout.
        ivBackP.setMargins(padding * 2, statusbar + padding, 0, padding);
        mBack.setLayoutParams(ivBackP);
        // phView reserves exactly the status bar height at the top of the head layout.
        LinearLayout.LayoutParams phViewP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusbar);
        phView.setLayoutParams(phViewP);
        RelativeLayout.LayoutParams ivBackbP = new RelativeLayout.LayoutParams(backSize, backSize);
        ivBackbP.setMargins(padding * 2, padding, 0, padding);
        mBackb.setLayoutParams(ivBackbP);
        // getMoveTopView below returns moveTop for the base class's back-to-top setup.
        setMoveTopView();
        // 底部
        bheight = (int) (icsize * 1.1);
        // bheight is icsize * 1.1, e.g. 165 px for icsize 150; initAdapter reuses it as the list's
        // bottom margin so the last rows stay above this bar.
        FrameLayout.LayoutParams blp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bheight);
        // Pins the bar to the bottom of the frame.
        blp.gravity = Gravity.BOTTOM;
        mBottomLayout.setLayoutParams(blp);
        int blw = bheight / 3;
        mCollect.setText("收藏");
        // The tag records the collect state as 0 or 1, matching what setCollectBtn writes.
        mCollect.setTag(0);
        GradientDrawable shLayBgDrawable = new GradientDrawable();
        shLayBgDrawable.setColor(getResources().getColor(R.color.tk_yellow));
        // Corner radii come in pairs for top-left, top-right, bottom-right and bottom-left. So
        // only the left corners round here and only the right corners round on pLayout below; side
        // by side, the two halves form one pill.
        shLayBgDrawable.setCornerRadii(new float[]{bheight, bheight, 0, 0, 0, 0, bheight, bheight});
        spLayout.setBackground(shLayBgDrawable);
        GradientDrawable payLayBgDrawable = new GradientDrawable();
        payLayBgDrawable.setColor(getResources().getColor(R.color.tk_theme));
        payLayBgDrawable.setCornerRadii(new float[]{0, 0, bheight, bheight, bheight, bheight, 0, 0});
        pLayout.setBackground(payLayBgDrawable);

        GradientDrawable btmBtnLayoutBg = new GradientDrawable();
        // A radius of the full bar height rounds both ends completely, giving a pill-shaped
        // orange-to-red gradient button.
        btmBtnLayoutBg.setCornerRadius(bheight);
        btmBtnLayoutBg.setColors(new int[]{getResources().getColor(R.color.tk_orange), getResources().getColor(R.color.tk_red)});
        btmBtnLayoutBg.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        btmBtnLayout.setBackground(btmBtnLayoutBg);

        // loadingview
        int lvsize = (int) (icsize * 0.8), lvpadding = lvsize / 2;
        // With icsize 150 the spinner is 120 px square with 60 px margins on every side, which
        // sets the size of the dark rounded box around it.
        FrameLayout.LayoutParams lvlp = new FrameLayout.LayoutParams(lvsize, lvsize);
        lvlp.gravity = Gravity.CENTER;
        lvlp.setMargins(lvpadding, lvpadding, lvpadding, lvpadding);
        mLoadingView.setLayoutParams(lvlp);
        GradientDrawable loadingLayoutBg = new GradientDrawable();
        loadingLayoutBg.setCornerRadius(15);
        loadingLayoutBg.setColor(getResources().getColor(R.color.tk_dark_p70));
        mLoadingLayout.setBackground(loadingLayoutBg);

        // Both helpers must run before initAdapter, which adds baseinfo and sameTitleLayout as
        // headers and uses empty as the empty view.
        initInfoView();
        initSameView();
        // The ad goes into adContainer, which initInfoView found inside the inflated header.
        ADHelper.getInstance().showLeftInfoAD(this, adContainer, 8);
    }

    private void initInfoView() {
        // Inflated against mRefreshLayout for layout params but not attached, because initAdapter
        // adds it to the adapter as the first header.
        baseinfo = getLayoutInflater().inflate(R.layout.tk_detail_info, mRefreshLayout, false);
        loopLayout = find(baseinfo, R.id.tk_detail_loop_layout);
        loopBanner = find(baseinfo, R.id.tk_detail_loop_banner);
        loopInds = find(baseinfo, R.id.tk_detail_loop_inds);
        // info
        titleLayout = find(baseinfo, R.id.tk_detail_info_title_layout);
        infoOriginalPrice = find(baseinfo, R.id.tk_detail_info_original_price);
        infoSpecialText = find(baseinfo, R.id.tk_detail_info_special_text);
        infoReservePrice = find(baseinfo, R.id.tk_detail_info_reserve_price);
        infoTitle = find(baseinfo, R.id.tk_detail_info_title);
        infoExpress = find(baseinfo, R.id.tk_detail_info_express);
        infoAddress = find(baseinfo, R.id.tk_detail_info_address);
        infoCouponLayout = find(baseinfo, R.id.tk_detail_info_coupon_layout);
        infoPrice = find(baseinfo, R.id.tk_detail_info_price);
        infoDiscount = find(baseinfo, R.id.tk_detail_info_discount);
        infoSales = find(baseinfo, R.id.tk_detail_info_sales);
        infoFcodeLayout = find(baseinfo, R.id.tk_detail_info_fcode_layout);
        infoFcode = find(baseinfo, R.id.tk_detail_info_fcode);
        infoCopLayout = find(baseinfo, R.id.tk_detail_info_coplayout);
        infoCoupon = find(baseinfo, R.id.tk_detail_info_coupon);
        infoCouponTime = find(baseinfo, R.id.detail_info_coupon_time);
        infoCouponBtn = find(baseinfo, R.id.tk_detail_info_coupon_btn);
        // info shop
        infoShopLayout = find(baseinfo, R.id.tk_detail_info_shop_layout);
        infoShopIcon = find(baseinfo, R.id.tk_detail_info_shop_logo);
        infoShopTitle = find(baseinfo, R.id.tk_detail_info_shop_title);
        infoShopLevel = find(baseinfo, R.id.tk_detail_info_shop_level);
        infoShopScoreLayout = find(baseinfo, R.id.tk_detail_info_shop_score_layout);
        infoShopDescScore = find(baseinfo, R.id.tk_detail_info_shop_score_desc);
        infoShopSellerScore = find(baseinfo, R.id.tk_detail_info_shop_score_seller);
        infoShopLogisticsScore = find(baseinfo, R.id.tk_detail_info_shop_score_logistics);
        adContainer = find(baseinfo, R.id.tt_ad_container);

        mHolder.add(loopInds, titleLayout,
                infoReservePrice, infoExpress, infoSales);
        mHolder.add(infoCouponLayout, infoPrice, infoDiscount, infoFcodeLayout, infoFcode, infoCopLayout
                , infoShopLayout, infoShopIcon, infoShopTitle, infoShopLevel, infoShopScoreLayout, infoShopDescScore
                , infoShopSellerScore, infoShopLogisticsScore);

        // Making the banner area as tall as it is wide gives a square image area; the scroll
        // listener also uses its measured height as the threshold for the second tab.
        loopLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width));
        loopBanner.setBannerStyle(0);
        loopBanner.setImageLoader(new LoopBannerLoader());
        loopBanner.setBannerAnimation(Transformer.Default);
        loopBanner.setOnPageChangeListener(this);

        // The "n/total" counter is a pill icsize wide and half as tall, pinned to the banner's
        // bottom-right corner with half-icsize margins; its corner radius of icsize / 2 rounds the
        // ends.
        RelativeLayout.LayoutParams indsp = new RelativeLayout.LayoutParams(icsize, icsize / 2);
        indsp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        indsp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        indsp.setMargins(0, 0, icsize / 2, icsize / 2);
        loopInds.setLayoutParams(indsp);

        GradientDrawable loopIndsDrawable = new GradientDrawable();
        loopIndsDrawable.setColor(Color.parseColor("#50000000"));
        loopIndsDrawable.setCornerRadius(icsize / 2);
        loopInds.setBackground(loopIndsDrawable);

        GradientDrawable titleLayBg = new GradientDrawable();
        titleLayBg.setColor(Color.WHITE);
        titleLayBg.setCornerRadius(15);
        titleLayout.setBackground(titleLayBg);

        GradientDrawable infoCouponLayoutBg = new GradientDrawable();
        infoCouponLayoutBg.setColor(Color.WHITE);
        infoCouponLayoutBg.setCornerRadius(15);
        infoCouponLayout.setBackground(infoCouponLayoutBg);

        // The rebate badge is 2 icsize wide and 1.5 icsize tall, e.g. 300 by 225 px for icsize
        // 150.
        LinearLayout.LayoutParams fcodeLayoutParams = new LinearLayout.LayoutParams(icsize * 2, (int) (icsize * 1.5));
        infoFcodeLayout.setLayoutParams(fcodeLayoutParams);
        GradientDrawable infoFcodeLayoutBg = new GradientDrawable();
        infoFcodeLayoutBg.setColor(Color.parseColor("#FF7701"));
        infoFcodeLayoutBg.setCornerRadius((float) (icsize / 2.5));
        infoFcodeLayout.setBackground(infoFcodeLayoutBg);

        GradientDrawable infoShopLayoutBg = new GradientDrawable();
        infoShopLayoutBg.setColor(Color.WHITE);
        infoShopLayoutBg.setCornerRadius(15);
        infoShopLayout.setBackground(infoShopLayoutBg);
    }

    private void initSameView() {
        // Built by the base class and passed to the adapter as its empty view in initAdapter.
        empty = getEmptyView(mRefreshLayout);
        sameTitleLayout = new RelativeLayout(TKDetailActivity.this);
        sameTitleLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView sameTv = new TextView(TKDetailActivity.this);
        sameTv.setGravity(Gravity.CENTER);
        sameTv.setTextColor(getResources().getColor(R.color.tk_gray));
        sameTv.setTextSize(14);
        sameTv.setText("为您推荐");
        Drawable sameTvDe = getResources().getDrawable(R.drawable.tk_ic_tj);
        // setCompoundDrawables draws with the drawable's own bounds, so the icon is sized here to
        // a square of the status bar height before it is attached.
        sameTvDe.setBounds(0, 0, statusbar, statusbar);
        sameTv.setCompoundDrawablePadding(20);
        sameTv.setCompoundDrawables(sameTvDe, null, null, null);
        RelativeLayout.LayoutParams sameTvParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sameTvParam.setMargins(0, 30, 0, 30);
        sameTvParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        sameTitleLayout.addView(sameTv, sameTvParam);

        // Registered so the title also takes part in the preview phase.
        mHolder.add(sameTv);
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        // Shows the views collected in initView until refreshUI clears them.
        mHolder.show();
        // Load-more stays off until the first related-items page arrives in loadSameData.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnLoadMoreListener(this);
        FrameLayout.LayoutParams rLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Keeps the list's bottom edge above the bottom bar of height bheight.
        rLp.bottomMargin = bheight;
        mRefreshLayout.setLayoutParams(rLp);
        // MyGridManager blocks vertical scrolling until refreshUI sets canScroll to true.
        mRecyclerView.setLayoutManager(new MyGridManager(this, 2));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        // The scroll listener accumulates mScrollY and drives the header fade, tab selection and
        // back-to-top button.
        mRecyclerView.addOnScrollListener(scroll);
        mAdapter = new TKDetailSameAdapter(R.layout.tk_detail_same_item, mData);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mAdapter.isFirstOnly(true);
        mAdapter.setEnableLoadMore(false);
        mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        mAdapter.setOnItemChildClickListener(TKDetailActivity.this);
        // With this set, the headers stay in place when the empty view shows, so the product info
        // remains visible even if no related items load.
        mAdapter.setHeaderAndEmpty(true);
        // Header order matters: baseinfo sits at position 0 with the related-items title after it,
        // and the tab thresholds measure against baseinfo.
        mAdapter.addHeaderView(baseinfo);//加头部
        mAdapter.addHeaderView(sameTitleLayout);
        mAdapter.setEmptyView(empty);//空布局
        mRecyclerView.setAdapter(mAdapter);

        // The load starts only after the adapter and headers exist, because refreshUI can run
        // directly from loadData when the bean came in the intent.
        loadData();
    }

    /**
     * mScrollY only ever changes by summing dy here, so it depends on onScrolled seeing every
     * movement; the smooth scroll to top from onClick also passes through here and brings it back
     * toward 0.
     */
    private RecyclerView.OnScrollListener scroll = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The button appears only once the list has scrolled past twice the inherited height
            // value, and it updates only when the scroll state changes, not on every pixel.
            if (mScrollY < height * 2)
                moveTop.setVisibility(View.GONE);
            else
                moveTop.setVisibility(View.VISIBLE);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            mScrollY += dy;
            // Dividing by 4 maps scroll distance to alpha: 400 px gives 100, and from 980 px the
            // value reaches 245, which onAppear snaps to 255.
            onAppear(mScrollY / 4);
            //根据滚动距离切换顶部标题的选中状态
            if (mScrollY >= baseinfo.getMeasuredHeight() - icsize * 2) {
                // The third tab wins once the scroll passes the info header's height minus two
                // icsize; the checks run in descending threshold order, so the furthest section
                // takes priority, and setChecked is skipped when the tab is already checked.
                if (!mTitlec.isChecked())
                    mTitlec.setChecked(true);
            } else if (mScrollY >= loopLayout.getMeasuredHeight() - icsize * 2) {
                // E.g. with a 1080 px banner and icsize 150, the second tab takes over at 780 px.
                if (!mTitleb.isChecked())
                    mTitleb.setChecked(true);
            } else {
                if (!mTitlea.isChecked())
                    mTitlea.setChecked(true);
            }
        }
    };

    private void onAppear(int alpha) {
        // Values within 10 of either end snap to 0 or 255, e.g. 250 becomes 255 and 8 becomes 0,
        // so the header reaches full opacity or full transparency instead of stopping just short.
        if (alpha >= 245)
            alpha = 255;
        else if (alpha <= 10)
            alpha = 0;
        if (alpha != 0 || alpha != 255) {
            // The back button fades opposite to the head layout: at alpha 100 the header moves
            // toward 100 and the floating back button toward 155, handing over from the banner's
            // button to the header's.
            mBack.startAnimation(getAnimation(255 - lastAlpha, 255 - alpha));
            mHeadLayout.startAnimation(getAnimation(lastAlpha, alpha));
        }
        // Stored so the next call animates from the value just applied.
        lastAlpha = alpha;
    }

    /**
     * Alpha last passed to the animations, from 0 to 255; it starts at 0, matching a transparent
     * header at the top.
     */
    private int lastAlpha = 0;

    private AlphaAnimation getAnimation(int fromAlpha, int toAlpha) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(Util.formatAlpha(fromAlpha), Util.formatAlpha(toAlpha));
        // Zero duration with fillAfter applies the target alpha at once and keeps it after the
        // animation ends, so each scroll step simply sets the opacity.
        alphaAnimation.setDuration(0);
        alphaAnimation.setFillAfter(true);
        return alphaAnimation;
    }

    @Override
    protected View getMoveTopView() {
        return moveTop;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // refreshUI also clears mHolder; clearing here covers leaving the page before data
        // arrives.
        if (mHolder != null) mHolder.clear();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tk_detail_move_top) {
            // Scrolls to adapter position 0, the info header; the resulting scroll callbacks bring
            // mScrollY back down.
            mRecyclerView.smoothScrollToPosition(0);
        } else if (id == R.id.tk_detail_back || id == R.id.tk_detail_backb) {
            finish();
        } else if (id == R.id.tk_detail_btm_btn_layout//领劵购买/立即购买
                || id == R.id.tk_detail_btm_playout) {// 立即购买
            // Both buy buttons go through checkOauth, which shows the spinner and starts convert.
            checkOauth();
        } else if (id == R.id.tk_detail_btm_shlayout// 分享/分享赚
                || id == R.id.tk_detail_share// 分享/分享赚
                || id == R.id.tk_detail_collect) {// 收藏/已收藏
        } else if (id == R.id.tk_detail_info_flsm) {// 返利说明
        } else if (id == R.id.tk_detail_info_coplayout) {// 优惠券
            // refreshUI gives the coupon area this listener only when a coupon or rebate exists.
            checkOauth();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
        // pos is taken as an index into mData.
        TKSameBean bean = mData.get(pos);
        if (bean != null) {
            // Opens another instance of this activity for the tapped item with only "sid" set, so
            // that page fetches its own detail through getTaoBaoGoodsDetail.
            Intent intent = new Intent(TKDetailActivity.this, TKDetailActivity.class);
            intent.putExtra("sid", bean.getTao_id());
            intent.putExtra("fcode", 0);
            intent.putExtra("butie", 0);
            startActivity(intent);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (loopInds != null) {
            // Shows e.g. "2/5" on the second of five images; a null list counts as 0.
            loopInds.setText(position + 1 + "/" + (loopImgs == null ? 0 : loopImgs.size()));
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is incremented before the request, so the first load-more asks for page 2.
        page++;
        loadSameData();
    }

    /**
     * Banner entries are the URL strings from loopImgs, loaded through Glide with default and
     * error drawables.
     */
    private class LoopBannerLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path.toString())
                    .placeholder(R.drawable.tk_ic_img_def)
                    .error(R.drawable.tk_ic_img_err)
                    .into(imageView);
        }
    }

    /**
     * A two-column grid whose vertical scrolling is switched off while canScroll is false, so the
     * list cannot scroll before real data is shown.
     */
    private class MyGridManager extends GridLayoutManager {
        public MyGridManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        @Override
        public boolean canScrollVertically() {
            if (canScroll) {
                return super.canScrollVertically();
            }
            return false;
        }
    }

    private void refreshUI() {
        // Ends the preview phase before real values are written into the header views.
        mHolder.clear();
        onLoading(false);
        mRecyclerView.setNestedScrollingEnabled(true);
        // Unlocks vertical scrolling in MyGridManager now that the content is real.
        canScroll = true;
        // 商品id
        mBean.getId();
        // 原价
        float originalPrice = mBean.getOriginalPrice();
        // 实际价格
        float actualPrice = mBean.getActualPrice();
        // 折扣
        float discount = Arith.div(actualPrice, originalPrice);
        // 优惠券面额
        float couponPrice = mBean.getCouponPrice();
        // 优惠券开始时间
        String couponStartTime = mBean.getCouponStartTime();
        // 优惠券结束时间
        String couponEndTime = mBean.getCouponEndTime();
        // 返利金额
        float rebateAmount = Util.convertMoney(fcode);
        // 买家实付价格
        float payPrice = Arith.sub(actualPrice);
        // A positive rebate keeps the split share/order bar and fills in its amounts; otherwise
        // both halves are hidden and a single button shows the payable price instead.
        if (rebateAmount > 0) {
            mPHint.setText("￥" + rebateAmount);
            mShare.setText(R.string.tk_dtl_btm_share1);
            mShHint.setText("￥" + rebateAmount);
            mPrice.setText(R.string.tk_dtl_btm_order_return);
        } else {
            pLayout.setVisibility(View.GONE);
            spLayout.setVisibility(View.GONE);
            btmBtnLayout.setVisibility(View.VISIBLE);
            btmBtnCop.setText(R.string.tk_dtl_btm_without_cop);
            // Payable prices at or below 0 display as "0", e.g. a value of -1.5 shows "券后价￥0".
            mPriceWithoutCop.setText("券后价￥" + (payPrice <= 0 ? "0" : Arith.toString(payPrice)));
        }
        // 轮播图
        if ((loopImgs = mBean.getImages()) == null) {
            // A null image list becomes an empty one so the main picture can be added below.
            loopImgs = new ArrayList<>();
        }
        if (loopImgs.size() <= 0) {
            // With no gallery images, the main picture alone fills the banner, so the counter
            // reads "1/1".
            loopImgs.add(mBean.getMainPic());
        }
        loopBanner.setImages(loopImgs);
        loopBanner.start();
        int iconSize = icsize;
        // 价格
        SpannableString actualPriceText = new SpannableString("￥" + Arith.toString(actualPrice));
        AbsoluteSizeSpan actualPriceSizeSpan = new AbsoluteSizeSpan(20, true);
        StyleSpan actualPriceBoldSpan = new StyleSpan(Typeface.BOLD);
        // Starting at index 1 leaves "￥" at normal size and enlarges only the digits to 20 dip.
        actualPriceText.setSpan(actualPriceSizeSpan, 1, actualPriceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        infoOriginalPrice.setText(actualPriceText);
        // 特色提示
        if (mBean.getSpecialText() == null || mBean.getSpecialText().isEmpty()) {
            // Only the first special text entry is shown; a null or empty list hides the line.
            infoSpecialText.setVisibility(View.GONE);
        } else {
            infoSpecialText.setVisibility(View.VISIBLE);
            infoSpecialText.setText(mBean.getSpecialText().get(0));
        }
        // 原价
        String reservePriceStr = mBean.getReservePrice();
        // Falls back to the original price when the bean has no reserve price string.
        if (StringUtil.isEmpty(reservePriceStr)) {
            reservePriceStr = Arith.toString(originalPrice);
        }
        SpannableString reservePriceText = new SpannableString("价格:￥" + reservePriceStr);
        // Index 3 is where "￥" starts after "价格:", so the label stays plain and only "￥" plus the
        // amount are struck through; e.g. in "价格:￥99" the strike covers "￥99".
        reservePriceText.setSpan(new StrikethroughSpan(), 3, reservePriceText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        infoReservePrice.setText(reservePriceText);
        // 名称
        infoTitle.setText(TextViewHelper.setLeftImage(TKDetailActivity.this, mBean.getShopType() + "", mBean.getTitle()));
        // 快递
        infoExpress.setText("快递: " + mBean.getFreeShipmentText());
        // 地区
        infoAddress.setText(mBean.getProvcity());
        // 月销
        infoSales.setText("月销量" + mBean.getMonthSales() + "件");

        // Uses the same clamp as the bottom button: prices at or below 0 show "￥0".
        SpannableString payPriceText = new SpannableString("￥" + (payPrice <= 0 ? "0" : Arith.toString(payPrice)));
        AbsoluteSizeSpan payPriceSizeSpan = new AbsoluteSizeSpan(22, true);
        StyleSpan payPriceBoldSpan = new StyleSpan(Typeface.BOLD);
        payPriceText.setSpan(payPriceSizeSpan, 1, payPriceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        payPriceText.setSpan(payPriceBoldSpan, 1, payPriceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        infoPrice.setText(payPriceText);
        // 折扣
        BigDecimal disc = new BigDecimal(discount * 10);
        // The ratio is scaled to tenths and rounded half up to one decimal, e.g. 30 over 40 gives
        // 0.75, which becomes 7.5.
        discount = disc.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        infoDiscount.setText(Arith.toString(discount) + "折");
        GradientDrawable disBg = new GradientDrawable();
        disBg.setColors(new int[]{getResources().getColor(R.color.tk_theme_start), getResources().getColor(R.color.tk_theme)});
        disBg.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        // The corner radius is a third of icsize, e.g. 50 px for icsize 150.
        disBg.setCornerRadius(icsize / 3);
        infoDiscount.setBackground(disBg);
        // 返利
        if (rebateAmount > 0) {
            // The badge text is "下单后约返\n￥" followed by the amount, appended as a span so only the
            // number is 20 dip and bold.
            infoFcodeLayout.setVisibility(View.VISIBLE);
            SpannableString rebateText = new SpannableString(Arith.toString(rebateAmount));
            AbsoluteSizeSpan rebateSizeSpan = new AbsoluteSizeSpan(20, true);
            StyleSpan rebateBoldSpan = new StyleSpan(Typeface.BOLD);
            rebateText.setSpan(rebateSizeSpan, 0, rebateText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            rebateText.setSpan(rebateBoldSpan, 0, rebateText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            infoFcode.setText("下单后约返\n￥");
            infoFcode.append(rebateText);
        } else {
            infoFcodeLayout.setVisibility(View.GONE);
        }
        // 优惠券
        if (rebateAmount > 0 || couponPrice > 0) {
            // The coupon card is tappable only in this branch, and a tap leads to checkOauth
            // through onClick.
            infoCopLayout.setOnClickListener(this);
            LinearLayout.LayoutParams infoCouponLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            infoCoupon.setLayoutParams(infoCouponLp);
            String couponStr = "￥" + Arith.toString(couponPrice);
            // "---" remains when no start time is known.
            String couponDateStr = "---";
            if (couponStartTime != null) {
                // Times longer than 11 characters are taken as full "yyyy-MM-dd HH:mm:ss" values
                // and cut to dates with dots, e.g. "2020-01-02 10:00:00" becomes "2020.01.02". couponEndTime
                // is formatted with the same pattern, so it is assumed to share couponStartTime's format.
                if (couponStartTime.length() > 11) {
                    couponStartTime = Util.formatDT("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", couponStartTime).replace('-', '.');
                    couponEndTime = Util.formatDT("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", couponEndTime).replace('-', '.');
                }
                // Joined as start, hyphen, end, giving two dotted dates when the long format was
                // cut above.
                couponDateStr = couponStartTime + "-" + couponEndTime;
            }
            SpannableStringBuilder couponText = new SpannableStringBuilder(couponStr);
            AbsoluteSizeSpan couponSizeSpan = new AbsoluteSizeSpan(30, true);
            // Only the amount after "￥" is enlarged to 30 dip.
            couponText.setSpan(couponSizeSpan, 1, couponStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            infoCouponTime.setText(couponDateStr);
            infoCoupon.setText(couponText);
            // A card shown only because of the rebate has no coupon, so the button reads "返利购买"
            // and the time resets to "---".
            if (couponPrice <= 0) {
                infoCouponBtn.setText("返利购买");
                infoCouponTime.setText("---");
            }
        } else {
            // With neither a coupon nor a rebate, the card is hidden and never gets a click
            // listener.
            infoCopLayout.setVisibility(View.GONE);
        }
        // 店铺
        if (!TextUtils.isEmpty(mBean.getShopName())) {
            // The shop block is filled only when the shop name is set; otherwise these views are
            // left unchanged.
            LinearLayout.LayoutParams infoShopIconLp = new LinearLayout.LayoutParams(iconSize, iconSize);
            infoShopIconLp.setMargins(5, 5, 10, 5);
            infoShopIcon.setLayoutParams(infoShopIconLp);
            // A shop logo URL loads with rounded corners and skips Glide's memory cache; without
            // one, tk_ic_tmall is used for shop type 1 and tk_ic_tb for any other type.
            if (!TextUtils.isEmpty(mBean.getShopLogo())) {
                CornerTransform transformation = new CornerTransform(TKDetailActivity.this, Util.dip2px(TKDetailActivity.this, 10));
                Glide.with(TKDetailActivity.this)
                        .load(mBean.getShopLogo())
                        .skipMemoryCache(true)// 跳过内存缓存
                        .transform(transformation)
                        .into(infoShopIcon);
            } else {
                int drawId = mBean.getShopType() == 1 ? R.drawable.tk_ic_tmall : R.drawable.tk_ic_tb;
                infoShopIcon.setImageResource(drawId);
            }
            infoShopTitle.setText(mBean.getShopName());
            String levelStr = mBean.getShopLevel();
            // A level starting with "-" is shown as a dash pattern instead of the raw value; the
            // trailing spaces pad the gap before the next text.
            if (levelStr.startsWith("-")) {
                levelStr = "等级: " + "- - -    ";
            } else {
                levelStr = "等级: " + mBean.getShopLevel() + "    ";
            }
            infoShopLevel.setText(levelStr);
            // Each score starting with "-", such as "-1", displays as a single "-".
            String descScoreStr = mBean.getDsrScore();
            if (descScoreStr.startsWith("-"))
                descScoreStr = "-";
            infoShopDescScore.setText("宝贝描述: " + descScoreStr);
            String sellerScoreStr = mBean.getShipScore();
            if (sellerScoreStr.startsWith("-"))
                sellerScoreStr = "-";
            infoShopSellerScore.setText("卖家服务: " + sellerScoreStr);
            String logisticsScoreStr = mBean.getServiceScore();
            if (logisticsScoreStr.startsWith("-"))
                logisticsScoreStr = "-";
            infoShopLogisticsScore.setText("物流服务: " + logisticsScoreStr);
        }
        // Once the header content is set, the related-items list enters its loading state and the
        // current page is requested.
        onDataLoading("", 1);
        loadSameData();// 加载相似商品数据
    }

    private void setCollectBtn(boolean isCollect) {
        // The drawable is sized to a third of the bar height and placed above the text, and the
        // tag mirrors the state as 1 or 0.
        Drawable collectDrawable = getResources().getDrawable(isCollect ? R.drawable.tk_ic_collect_red : R.drawable.tk_ic_collect_gray);
        collectDrawable.setBounds(0, 0, bheight / 3, bheight / 3);
        mCollect.setCompoundDrawables(null, collectDrawable, null, null);
        mCollect.setCompoundDrawablePadding(10);
        mCollect.setTag(isCollect ? 1 : 0);
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // A bean from the intent with a goods id renders without any network request; otherwise a
        // non-empty sid triggers the detail fetch, and an empty sid ends with a toast.
        if (mBean != null && !TextUtils.isEmpty(mBean.getGoodsId()))
            refreshUI();// 刷新ui
        else if (TextUtils.isEmpty(sid)) {
            Util.toast("数据加载失败");
            onLoading(false);
        } else {
            Util.loge("goodsId=" + sid);
            getTaoBaoGoodsDetail();// 加载数据
        }
    }

    private void getTaoBaoGoodsDetail() {//获取商品详情数据
        // Calls to onError inside this callback reach the override below, so every failure path
        // hides the spinner, marks the load as failed and goes on to checkOauth.
        TkReqHelper.getDetail(sid, new TKGenericDataCallback() {
            @Override
            public void onSuccess(String data) {
                try {
                    Util.loge("getTaoBaoGoodsDetail() 商品详情:" + data);
                    if (!TextUtils.isEmpty(data)) {
                        // Uses the same empty-string feature as initData, so refreshUI sees beans
                        // built the same way.
                        TKDetailBean jsonBean = JSON.parseObject(data, TKDetailBean.class, Feature.InitStringFieldAsEmpty);
                        if (jsonBean != null) {
                            mBean = jsonBean;
                            Util.loge("详情:" + data);
                            Util.loge("优惠券开始时间:" + mBean.getCouponStartTime());
                            Util.loge("优惠券结束时间:" + mBean.getCouponEndTime());
                            refreshUI();// 刷新ui
                        } else {
                            onError("-1", null);

                        }
                    } else {
                        onError("-1", null);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError("-1", e);
                }
            }

            @Override
            public void onError(String code, Exception e) {
                super.onError(code, e);
                Util.loge("getTaoBaoGoodsDetail() 详情onError:" + (e == null ? "" : e.getMessage()));
                onLoading(false);
                isLoadDataSuccess = false;
                // After a failed detail load the user is sent on through the convert flow; since
                // isLoadDataSuccess is now false, toTaobao closes this page once a link opens.
                checkOauth();
            }
        });
    }

    private void loadSameData() { // 加载相似商品数据
        // Results arrive as goods items and are mapped to TKSameBean by BeanUtil before display.
        TkReqHelper.samelist(page, psize, sid, new TKGenericListCallback() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                Util.loge("loadSameData() onSuccess:" + data);
                try {
                    List<TKSameBean> datas = BeanUtil.hdkGoodsItems2SameBeans(JSON.parseArray(data, TKHdkGoodsItem.class));
                    if (datas != null && datas.size() > 0) {
                        // Page 1 replaces the list and hands it to the adapter; later pages append
                        // to mData and notify the adapter.
                        if (page == 1) {
                            mData = datas;
                            mAdapter.setNewData(mData);
                        } else {
                            mData.addAll(datas);
                            mAdapter.notifyDataSetChanged();
                        }
                        // A non-empty page enables load-more and ends the current load-more
                        // animation after 1500 ms.
                        mRefreshLayout.setEnableLoadMore(true);
                        mRefreshLayout.finishLoadMore(1500);
                    } else {
                        // An empty or unparsable page is handled as an error.
                        onError("-1", null);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError("-1", e);
                }
            }

            @Override
            public void onError(String code, Exception e) {
                super.onError(code, e);
                Util.loge("loadSameData() onError:" + code + " " + (e == null ? "" : e.getMessage()));
                // With nothing shown yet, the error state appears and load-more is switched off;
                // once items exist, a failure or an empty page is treated as the end of the list.
                if (mData == null || mData.size() <= 0) {
                    onDataError("", 0, 1);
                    if (mRefreshLayout != null)
                        mRefreshLayout.setEnableLoadMore(false);
                    mRefreshLayout.finishLoadMore(1500);
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    private void checkOauth() {
        // convert hides the spinner shown here on every path: the empty-sid return, success and
        // error.
        onLoading(true);
        convert();
    }

    private void convert() { // 高佣转链
        if (TextUtils.isEmpty(sid)) {
            // With no sid there is nothing to convert, so the spinner that checkOauth showed is
            // hidden again.
            onLoading(false);
            return;
        }
        // The request converts the goods id into a link to open; on failure, the bean's coupon
        // link is used when present.
        TkReqHelper.convert(sid, new TKGenericDataCallback() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                Util.loge("convert() data:" + data);
                try {
                    TKConvertBean jsonBean = JSON.parseObject(data, TKConvertBean.class, Feature.InitStringFieldAsEmpty);
                    Util.loge("convert() TKConvertBean:" + data);
                    if (jsonBean != null) {
                        // The first non-empty of four links wins, in the order click URL, short
                        // URL, sclick URL, item URL; e.g. with an empty click URL and a set short
                        // URL, the short URL opens.
                        String taobaoUrl = jsonBean.getCoupon_click_url();
                        if (TextUtils.isEmpty(taobaoUrl))
                            taobaoUrl = jsonBean.getCoupon_short_url();
                        if (TextUtils.isEmpty(taobaoUrl))
                            taobaoUrl = jsonBean.getSclick_url();
                        if (TextUtils.isEmpty(taobaoUrl))
                            taobaoUrl = jsonBean.getItem_url();
                        toTaobao(taobaoUrl);
                        onLoading(false);
                    } else {
                        onError("-1", null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse failures report code "0", distinct from the "-1" used for a null bean.
                    onError("0", e);
                }
            }

            @Override
            public void onError(String code, Exception e) {
                super.onError(code, e);
                Util.loge("高佣转链onError:" + code + "/" + (e == null ? "未知错误" : e.getMessage()));
                onLoading(false);
                // Without a bean or coupon link nothing opens, and the page stays after the
                // spinner hides.
                if (mBean != null && mBean.getCouponLink() != null)
                    toTaobao(mBean.getCouponLink());
            }
        });
    }

    /**
     * 跳转到淘宝
     */
    private void toTaobao(String url) {
        Util.openTb(TKDetailActivity.this, url);
        // Only a page whose detail load failed finishes here; a page with loaded data stays behind
        // the opened link.
        if (!isLoadDataSuccess) finish();
    }

    /**
     * 转圈
     */
    private void onLoading(boolean loading) {
        // The null check allows calls before initView has found the overlay.
        if (mLoadingLayout != null)
            mLoadingLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}
