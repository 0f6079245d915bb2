/*
 * Builds a home screen with three parts: a header tinted from a HeadConfig and holding a search
 * bar, a horizontal tab strip, and a ViewPager. Tab and page 0 is a fixed H5 page, and every later
 * position shows one category from a static list that all instances share. initData finds the
 * views and starts the category request, and initView styles the header and wires the pager, tab
 * navigator and their binding. Categories come from the network or, when that fails, from the last
 * cached JSON in SharedPreferences. On arrival both adapters are notified, so the tab and page
 * counts stay equal.
 */
package com.zx.taokesdk.core.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.alibaba.fastjson.JSON;
import com.by.zhangying.adhelper.R;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.zx.taokesdk.HeadConfig;
import com.zx.taokesdk.core.activity.TKH5Activity;
import com.zx.taokesdk.core.activity.TKSearchActivity;
import com.zx.taokesdk.core.base.TKBaseFragment;
import com.zx.taokesdk.core.bean.TKHdkSuperCategory;
import com.zx.taokesdk.core.bean.TkCatBean;
import com.zx.taokesdk.core.cb.TKGenericListCallback;
import com.zx.taokesdk.core.http.TkReqHelper;
import com.zx.taokesdk.core.util.BeanUtil;
import com.zx.taokesdk.core.util.SpUtil;
import com.zx.taokesdk.core.util.Util;
import com.zx.taokesdk.core.util.widget.HomeSearchBarView;
import com.zx.taokesdk.core.util.widget.magic.IPagerIndicator;
import com.zx.taokesdk.core.util.widget.magic.IPagerTitleView;
import com.zx.taokesdk.core.util.widget.magic.LinearIndicator;
import com.zx.taokesdk.core.util.widget.magic.MagicIndicator;
import com.zx.taokesdk.core.util.widget.magic.MagicNavAdapter;
import com.zx.taokesdk.core.util.widget.magic.MagicNavigator;
import com.zx.taokesdk.core.util.widget.magic.TabTitleView;
import com.zx.taokesdk.core.util.widget.magic.ViewPagerBinder;

import java.util.ArrayList;
import java.util.List;

public class TKHomeFragment extends TKBaseFragment implements ViewPager.OnPageChangeListener,View.OnClickListener {
    LinearLayout headerLayout;
    HomeSearchBarView searchLayout;
    ImageView scrollMoreBtn;
    ScrollView scrollView;
    MagicIndicator magicIndicator;
    ViewPager viewPager;
    private MagicAdapter magicAdapter;
    /**
     * Static, so a second instance starts with the categories already fetched. It is replaced as a
     * whole, never edited in place.
     */
    private static List<TkCatBean> cats = new ArrayList<>();
    /**
     * Set only after a network response parses into a non-empty list. A cache fallback leaves it
     * false, so the next instance asks the network again.
     */
    private static boolean catsLoaded = false;
    /**
     * SharedPreferences key holding the raw JSON of the last category list that parsed into at
     * least one item.
     */
    private static final String PRE_CATS_DATA= "pre_cats_data";
    /**
     * Computed in initView from the status bar and search bar sizes.
     */
    private int head_height = 0;
    private HeadConfig mHeadConfig;

    /**
     * A null config falls back to a red background with white text for both tab states. The config
     * is kept in the arguments too, so a fragment the system recreates has it again.
     */
    public TKHomeFragment(HeadConfig headConfig) {
        if (headConfig == null) {
            mHeadConfig = new HeadConfig(Color.RED, Color.WHITE, Color.WHITE);
        } else {
            mHeadConfig = headConfig;
        }
        Bundle args = new Bundle();
        args.putSerializable("head", mHeadConfig);
        setArguments(args);
    }

    /**
     * The same as a null config. The system recreates the fragment through this constructor and
     * then hands it the saved arguments, from which initData reads mHeadConfig back.
     */
    public TKHomeFragment() {
        this(null);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.tk_fg_home;
    }

    @Override
    protected void initData() {
        super.initData();
        mHeadConfig = (HeadConfig) getArguments().getSerializable("head");
        headerLayout = main.findViewById(R.id.tk_main_header);
        searchLayout = main.findViewById(R.id.tk_home_main_search_layout);
        scrollMoreBtn = main.findViewById(R.id.tk_main_scroll_btn);
        // Opens the category overview page in TKH5Activity, without full screen.
        scrollMoreBtn.setOnClickListener(view -> {
            openPage("https://shop.example/mall/classify/classify?","超级分类",false);

        });
        scrollView = main.findViewById(R.id.tk_main_scroll_view);
        magicIndicator = main.findViewById(R.id.tk_main_magic_indicator);
        viewPager = main.findViewById(R.id.tk_main_view_pager);
        // Runs last, after all views are found, because its callbacks notify the adapters created
        // in initView.
        initCatData();
    }

    @Override
    protected void initView() {
        super.initView();
        searchLayout.setBackgroundColor(mHeadConfig.getBgColor());
        searchLayout.setOnClickListener(this);
        // Example: with statusbar 80, the padding is 20 and titleH is 104, so head_height is 104 +
        // search bar height + 40.
        int paddingHeight = statusbar / 4;
        int titleH = (int) (statusbar * 1.3);
        headerLayout.setBackgroundColor(mHeadConfig.getBgColor());
        head_height = titleH + searchLayout.getSearchBarHeight() + paddingHeight * 2;
        headerLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Only in full-screen mode does the header get top padding equal to the status bar, so its
        // content starts below the status bar.
        headerLayout.setPadding(0, mHeadConfig != null && mHeadConfig.isFullScreen() ? statusbar : 0, 0, 0);
        Drawable load_more_drawable = getResources().getDrawable(R.drawable.tk_ic_load_more);
        // The icon is a square with side icsize / 2.5; for example, an icsize of 100 gives 40 px,
        // the same size as the layout params below.
        load_more_drawable.setBounds(0, 0, (int) (icsize / 2.5), (int) (icsize / 2.5));
        // setTint needs API 21; below that the drawable keeps its own colors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            load_more_drawable.setTint(mHeadConfig.getTextNormalColor());
        }
        scrollMoreBtn.setImageDrawable(load_more_drawable);
        RelativeLayout.LayoutParams params= new RelativeLayout.LayoutParams((int) (icsize / 2.5), (int) (icsize / 2.5));
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.setMargins(6,3,8,0);
        scrollMoreBtn.setLayoutParams(params);
        scrollView.setHorizontalFadingEdgeEnabled(false);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setVerticalFadingEdgeEnabled(false);
        scrollView.setVerticalScrollBarEnabled(false);
        RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The tab scroll view takes only the width to the left of the more button, so the button
        // is never covered.
        scrollParams.addRule(RelativeLayout.LEFT_OF, R.id.tk_main_scroll_btn);
        scrollView.setLayoutParams(scrollParams);
        magicAdapter = new MagicAdapter(getChildFragmentManager());
        viewPager.setAdapter(magicAdapter);
        viewPager.addOnPageChangeListener(this);
        // Starts on the fixed first page.
        viewPager.setCurrentItem(0);
        MagicNavigator navigator = new MagicNavigator(getContext());
        navigator.setAdapter(navAdapter);
        magicIndicator.setNavigator(navigator);
        // Links the tab strip and the pager so that swiping moves the tab selection.
        ViewPagerBinder.bind(magicIndicator, viewPager);
        magicAdapter.notifyDataSetChanged();
    }

    private MagicNavAdapter navAdapter = new MagicNavAdapter() {
        @Override
        public int getCount() {
            // One tab per category plus the fixed first tab; this must match
            // MagicAdapter.getCount.
            return cats.size() + 1;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, int index) {
            TabTitleView titleView = new TabTitleView(context);
            titleView.setNormalColor(mHeadConfig.getTextNormalColor());
            titleView.setSelectedColor(mHeadConfig.getTextSelectColor());
            titleView.setNormalSize(16);
            titleView.setSelectedSize(16);
            titleView.setSelectedStyle(Typeface.BOLD);
            if(index==0){
                titleView.setText("精选");
            }
            else {
                // Tab index 1 shows cats[0], so a category's tab sits one position after its list
                // index.
                titleView.setText(cats.get(index - 1).getCname());
            }
            titleView.setOnClickListener(view -> {
                // The captured index is the pager page, so tab and page positions must stay
                // equal.
                viewPager.setCurrentItem(index);
            });
            titleView.setBackgroundColor(Color.TRANSPARENT);
            return titleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinearIndicator indicator = new LinearIndicator(context);
            indicator.setMode(1);
            indicator.setColors(mHeadConfig.getTextSelectColor());
            indicator.setLineHeight(8);
            indicator.setRoundRadius(8);
            return indicator;
        }
    };

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected View getMoveTopView() {
        return null;
    }

    /**
     * The view's tag must hold an Integer; the cast fails on a missing or non-Integer tag.
     */
    @Override
    public void onClick(View view) {
        // Tag 0 and 1 are ignored; tag 2 opens the search page
        int tag = (int) view.getTag();
        if (((int) view.getTag()) == 0) {
        } else if (tag == 1) {
        } else if (tag == 2) {
            getActivity().startActivity(new Intent(getContext(), TKSearchActivity.class));
        }
    }

    private void initCatData(){
        // Skips the request when an earlier instance has already loaded a non-empty list.
        if(catsLoaded && cats!=null && cats.size()>0){
            return;
        }
        TkReqHelper.getHdkCatList(new TKGenericListCallback(){
            @Override
            public void onSuccess(String response) {
                Util.loge("initCatData() onSuccess:"+response);
                super.onSuccess(response);
                try{
                    if(!TextUtils.isEmpty(response)) {
                        List<TKHdkSuperCategory> list = JSON.parseArray(response, TKHdkSuperCategory.class);
                        if (list != null && list.size() > 0) {
                            // Replaces the shared list, then notifies the pager and the tab
                            // navigator together so their counts stay equal.
                            cats = BeanUtil.hdkCategoryToTkCatList(list);
                            magicAdapter.notifyDataSetChanged();
                            navAdapter.notifyDataSetChanged();
                            // The raw response is cached only after it parsed into at least one
                            // category. The cache therefore never holds an empty list.
                            SpUtil.setValue(getContext(),PRE_CATS_DATA,response);
                            catsLoaded=true;
                        }
                    }
                    else{
                        // An empty response goes to onError, so the cached list is used instead.
                        onError("-1",new Exception("data is null"));
                    }
                }catch(Exception e){
                    e.printStackTrace();
                    // A parse or conversion failure also falls back to the cache.
                    onError("-2",e);
                }
            }

            @Override
            public void onError(String code, Exception e) {
                super.onError(code, e);
                Util.loge("initCatData() onError:"+code +" "+e.getMessage());
                // Without cached data, or with a cached list that parses empty, cats stays as it
                // was; on a first run that leaves only the fixed first tab.
                String preCatsData= SpUtil.getString(getContext(),PRE_CATS_DATA);
                if(!TextUtils.isEmpty(preCatsData)) {
                    List<TKHdkSuperCategory> list = JSON.parseArray(preCatsData, TKHdkSuperCategory.class);
                    if (list != null && list.size() > 0) {
                        cats = BeanUtil.hdkCategoryToTkCatList(list);
                        magicAdapter.notifyDataSetChanged();
                        navAdapter.notifyDataSetChanged();
                        SpUtil.setValue(getContext(),PRE_CATS_DATA,preCatsData);
                    }
                }
            }
        });
    }

    /**
     * Starts TKH5Activity with the url, title and flags. The header config goes along only when
     * present.
     */
    private void openPage(String url, String title, boolean fullScreen) {
        Intent intent = new Intent(getActivity(), TKH5Activity.class);
        Util.loge(title + ":" + url);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("fullScreen", fullScreen);
        intent.putExtra("for_result", true);
        if(mHeadConfig!=null) {
            intent.putExtra("head",mHeadConfig);
        }
        startActivity(intent);
    }
    private class MagicAdapter extends FragmentPagerAdapter {
        /**
         * Keeps the latest fragment built for each position; append replaces an existing entry for
         * the same key.
         */
        private SparseArray<RxFragment> fragments = new SparseArray<>();

        public MagicAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            RxFragment rxFragment;
            // Position 0 is always the H5 page. Position n > 0 takes cats[n - 1]; for example,
            // page 3 shows cats[2].
            if(position==0){
                rxFragment = new TKH5Fragment("https://h5.example/tkSdk/",mHeadConfig);
            }
            else {
                rxFragment = TkTypeFragment.create(position, cats.get(position - 1));
            }
            fragments.append(position, rxFragment);
            return rxFragment;
        }

        @Override
        public int getCount() {
            // Must equal navAdapter.getCount, because a tab click moves the pager to the tab's own
            // index.
            return cats.size() + 1;
        }

        @Override
        public long getItemId(int position) {
            // Ids equal positions, so FragmentPagerAdapter finds an already created fragment by
            // position and reuses it. A page built before the categories changed keeps the
            // category it was given.
            return position;
        }
    }
}
