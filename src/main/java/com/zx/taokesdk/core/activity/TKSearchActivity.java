/*
 * Runs a product search screen with four views: a search bar, a tag area with hot keywords and
 * stored history, a dimmed suggestion overlay, and a two-column result grid. Text typed into the
 * bar triggers suggestion lookups. A search comes from the keyboard search key, the button, a tag
 * or a suggestion, and all of these go through startSearch. startSearch resets paging and sort,
 * records the keyword in the local "search" table and calls loadData. loadData fetches one page
 * per call using the shared keyword, page and stype fields. The sort buttons and load-more change
 * those fields and call loadData again.
 */
package com.zx.taokesdk.core.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.by.zhangying.adhelper.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zx.taokesdk.core.adapter.TKShopDataAdapter;
import com.zx.taokesdk.core.adapter.TKSrchAssocAdapter;
import com.zx.taokesdk.core.base.TKBaseActivity;
import com.zx.taokesdk.core.bean.TKHdkGoodsItem;
import com.zx.taokesdk.core.bean.TKTaokeBean;
import com.zx.taokesdk.core.cb.TKGenericListCallback;
import com.zx.taokesdk.core.db.DatabaseHelper;
import com.zx.taokesdk.core.http.TkReqHelper;
import com.zx.taokesdk.core.other.brva.BaseQuickAdapter;
import com.zx.taokesdk.core.other.flowlayout.FlowLayout;
import com.zx.taokesdk.core.other.flowlayout.TagAdapter;
import com.zx.taokesdk.core.other.flowlayout.TagFlowLayout;
import com.zx.taokesdk.core.util.BeanUtil;
import com.zx.taokesdk.core.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 搜索商品页，搜索 热搜 历史 联想
 */
public class TKSearchActivity extends TKBaseActivity implements View.OnClickListener, View.OnTouchListener, View.OnFocusChangeListener, TextView.OnEditorActionListener, TextWatcher, OnLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Sort-direction icons indexed by a sort button's tag: index 0 is unsorted, 1 ascending and 2
     * descending. setRadioBtn indexes this array directly, so a tag outside 0 to 2 would throw.
     */
    private static final int[] sortres = new int[]{R.drawable.tk_ic_sort_none, R.drawable.tk_ic_sort_aesc, R.drawable.tk_ic_sort_desc};


    ImageView mBack;
    ImageView mSrchIcon;
    LinearLayout mSrchBarLayout;
    EditText mEditText;
    TextView mBtn;
    ScrollView tagLayout;
    TagFlowLayout hotTagFlowLayout, hisTagFlowLayout;
    ImageView histClean;
    FrameLayout assoLayout;
    RecyclerView assoRecyclerView;

    FrameLayout dataLayout;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    RadioGroup sortGroup;
    FrameLayout moveTop;

    RadioButton sortSales, sortPrice;
    private SrchTagAdapter hotAdapter, histAdapter;

    private List<String> hotData = new ArrayList<>();
    private List<String> histData = new ArrayList<>();
    private List<String> assoData = new ArrayList<>();

    /**
     * Last keyword that was searched. Starts empty, but startSearch rejects empty input before
     * comparing, so the first real search always goes ahead.
     */
    private String keyword = "";
    /**
     * Shared request state for loadData. page starts at 1 and grows with load-more. psize is the
     * page size. stype is the sort code, passed unchanged to TkReqHelper.search: 4 is the default
     * that pairs with the sales button shown descending.
     */
    private int page = 1, psize = 20, stype = 4;

    private SQLiteDatabase mSQLiteDatabase;
    private DatabaseHelper mDatabaseHelper;

    private InputMethodManager imm;

    private TKShopDataAdapter mAdapter;
    /**
     * Stays null until the first successful page arrives. A page-1 response then replaces it with
     * the parsed list, and later pages are appended to it.
     */
    private List<TKTaokeBean> mData;
    private View empty;

    @Override
    protected int getLayoutId() {
        return R.layout.tk_activity_search;
    }

    @Override
    protected View getMoveTopView() {
        return moveTop;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDatabaseHelper != null)
            mDatabaseHelper.close();
        if (mSQLiteDatabase != null)
            mSQLiteDatabase.close();
    }

    @Override
    protected void initData() {
        super.initData();
        // Opens local database "tksdk_db" at version 1. initView's history load reads
        // mSQLiteDatabase, so this has to have run before initView.
        mDatabaseHelper = new DatabaseHelper(this, "tksdk_db", null, 1);
        mSQLiteDatabase = mDatabaseHelper.getWritableDatabase();
    }

    @Override
    protected void initView() {
        super.initView();
        mBack = findViewById(R.id.tk_srch_back);
        mBack.setOnClickListener(this);
        mSrchIcon = findViewById(R.id.tk_srch_icon);
        mSrchBarLayout = findViewById(R.id.tk_srch_bar_layout);
        mEditText = findViewById(R.id.tk_srch_edit);
        mBtn = findViewById(R.id.tk_srch_btn);
        mBtn.setOnClickListener(this);
        tagLayout = findViewById(R.id.tk_srch_tag_layout);
        hotTagFlowLayout = findViewById(R.id.tk_srch_hot_tagflow);
        hisTagFlowLayout = findViewById(R.id.tk_srch_hist_tagflow);
        histClean = findViewById(R.id.tk_srch_hist_clean);
        histClean.setOnClickListener(this);

        assoLayout = findViewById(R.id.tk_srch_assoc_layout);
        assoLayout.setOnClickListener(this);
        assoRecyclerView = findViewById(R.id.tk_srch_assoc_recycler);

        dataLayout = findViewById(R.id.tk_srch_data_layout);
        mRefreshLayout = findViewById(R.id.tk_srch_data_smart_layout);
        mRecyclerView = findViewById(R.id.tk_srch_data_recycler);
        sortGroup = findViewById(R.id.tk_srch_sort_group);
        sortSales = findViewById(R.id.tk_srch_sort_sales);
        sortSales.setOnTouchListener(this);
        sortPrice = findViewById(R.id.tk_srch_sort_price);
        sortPrice.setOnTouchListener(this);
        moveTop = findViewById(R.id.tk_srch_move_top);
        moveTop.setOnClickListener(this);

        // Field lookups come first because each init step below sizes or wires views that were
        // just found.
        initHead();
        initTags();
        initAssociations();
        initDataContent();
    }

    private void initHead() {
        // Sizes follow icsize from the base class. For example, icsize 120 gives margin 15 and
        // size 72, so the back icon is 72x72 and the button is 144x72.
        int margin = icsize / 8;
        int size = icsize * 3 / 5;
        LinearLayout.LayoutParams backlp = new LinearLayout.LayoutParams(size, size);
        backlp.setMargins(margin * 2, margin, margin * 2, margin);
        mBack.setLayoutParams(backlp);

        GradientDrawable barBg = new GradientDrawable();
        barBg.setColor(getResources().getColor(R.color.tk_bgcolor));
        // A corner radius equal to the view size is at least half the height, so the bar and the
        // button come out as pills with fully rounded ends.
        barBg.setCornerRadius(size);
        mSrchBarLayout.setBackground(barBg);

        LinearLayout.LayoutParams iconlp = new LinearLayout.LayoutParams(icsize / 3, icsize / 3);
        iconlp.setMargins(0, 5, 15, 5);
        mSrchIcon.setLayoutParams(iconlp);

        LinearLayout.LayoutParams edlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (icsize * 0.8d));
        mEditText.setLayoutParams(edlp);
        // These three listeners on the edit field drive the suggestion overlay and the keyboard
        // search action.
        mEditText.setOnFocusChangeListener(this);
        mEditText.setOnEditorActionListener(this);
        mEditText.addTextChangedListener(this);

        LinearLayout.LayoutParams btlp = new LinearLayout.LayoutParams(size * 2, size);
        btlp.setMargins(margin * 2, margin, margin, margin);
        mBtn.setLayoutParams(btlp);

        GradientDrawable btnBg = new GradientDrawable();
        btnBg.setCornerRadius(size);
        btnBg.setColor(getResources().getColor(R.color.tk_theme));
        mBtn.setBackground(btnBg);
    }

    private void initTags() {
        // Both tag adapters wrap the live hotData and histData lists. Loaders fill those lists in
        // place and then call notifyDataChanged, and never replace the list objects.
        hotAdapter = new SrchTagAdapter(hotData);
        hotTagFlowLayout.setAdapter(hotAdapter);
        hotTagFlowLayout.setOnTagClickListener(hottagclick);
        loadHotData();

        histAdapter = new SrchTagAdapter(histData);
        hisTagFlowLayout.setAdapter(histAdapter);
        hisTagFlowLayout.setOnTagClickListener(histtagclick);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(icsize / 2, icsize / 2);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        histClean.setLayoutParams(lp);
        loadHistData();
    }

    private void initAssociations() {
        // Semi-transparent black backdrop, so the overlay dims the content behind the suggestion
        // list. initView registers a click on it that closes the overlay.
        assoLayout.setBackgroundColor(Color.parseColor("#80000000"));
        assoRecyclerView.setHasFixedSize(true);
        assoRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        assoAdapter = new TKSrchAssocAdapter(R.layout.tk_search_asso_item, assoData);
        assoAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        assoAdapter.isFirstOnly(true);
        assoAdapter.setEnableLoadMore(false);
        assoAdapter.disableLoadMoreIfNotFullPage(assoRecyclerView);
        assoAdapter.setOnItemChildClickListener(assoclick);
        assoAdapter.setHeaderAndEmpty(false);
        assoRecyclerView.setAdapter(assoAdapter);
    }

    private void initDataContent() {
        // Paging comes from SmartRefreshLayout's onLoadMore. The adapter's own load-more is
        // switched off further down, so only one mechanism requests pages.
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnLoadMoreListener(this);
        empty = getEmptyView(mRefreshLayout);
        setMoveTopView();

        RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, icsize * 4 / 5);
        lp.setMargins(icsize / 2, 0, icsize / 2, 0);
        sortSales.setLayoutParams(lp);
        sortSales.setText("销量");
        // The starting tags match the default stype 4: sales shows descending and price shows
        // unsorted.
        sortSales.setTag(2);
        setRadioBtn(sortSales, 2);
        sortPrice.setLayoutParams(lp);
        sortPrice.setText("价格");
        sortPrice.setTag(0);
        setRadioBtn(sortPrice, 0);

        // mData is still null at this point, so the grid starts empty until loadData hands the
        // adapter a list.
        mAdapter = new TKShopDataAdapter(R.layout.tk_shop_data_item, mData);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mAdapter.isFirstOnly(true);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        mAdapter.setEnableLoadMore(false);
        mAdapter.setHeaderAndEmpty(true);
        mAdapter.setEmptyView(empty);
        mRecyclerView.setHasFixedSize(true);
        // Two-column product grid. scrollListener comes from the base class and feeds the
        // move-to-top button.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.addOnScrollListener(scrollListener);
        mRecyclerView.setAdapter(mAdapter);
    }


    @Override
    protected void initAdapter() {
        super.initAdapter();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tk_srch_back) {
            finish();
        } else if (id == R.id.tk_srch_btn) {
            closeAssocUI();
            startSearch();
        } else if (id == R.id.tk_srch_hist_clean) {
            // Clearing history deletes every row of the "search" table, then empties the in-memory
            // list and redraws the tags.
            if (mSQLiteDatabase != null) {
                mSQLiteDatabase.delete("search", null, null);
            }
            if (histData != null) {
                histData.clear();
            }
            if (histAdapter != null) {
                histAdapter.notifyDataChanged();
            }
        } else if (id == R.id.tk_srch_assoc_layout) {
            // Tapping the dimmed area outside the suggestions closes them. If the bar holds text,
            // that text is searched as typed.
            closeAssocUI();
            if (mEditText.getText().length() > 0) {
                startSearch();
            }
        } else if (id == R.id.tk_srch_move_top) {
            // Jumps to item 100 first, so the animated scroll back to 0 covers at most about a
            // hundred items, however far down the list was.
            mRecyclerView.scrollToPosition(100);
            mRecyclerView.smoothScrollToPosition(0);
            onMovedTop();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The two cases run in order during one tap. ACTION_DOWN resets page and clears mData.
        // ACTION_UP then advances the sort state and reloads. Returning false lets the radio
        // button still handle the touch normally.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                int id = v.getId();
                sortGroup.check(id);
                int tag = (int) v.getTag();
                // tag: 0 none, 1 ascending, 2 descending; toggles to ascending only from descending
                int nextTag = tag == 0 ? 2 : (tag == 1 ? 2 : (tag == 2 ? 1 : 2));
                if (id == R.id.tk_srch_sort_sales) {
                    sortSales.setTag(nextTag);
                    setRadioBtn(sortSales, nextTag);
                    // Only one column can be sorted at a time, so the other button is shown
                    // unsorted again.
                    sortPrice.setTag(0);
                    setRadioBtn(sortPrice, 0);
                    if (nextTag == 1) {
                        stype = 7;
                    } else {
                        stype = 4;
                    }
                } else if (id == R.id.tk_srch_sort_price) {
                    sortPrice.setTag(nextTag);
                    setRadioBtn(sortPrice, nextTag);
                    sortSales.setTag(0);
                    setRadioBtn(sortSales, 0);
                    if (nextTag == 1) {
                        stype = 1;
                    } else {
                        stype = 2;
                    }
                }

                // Empties the grid before the reload. Together with page reset to 1 on
                // ACTION_DOWN, this makes loadData's page-1 branch replace the results.
                if (mAdapter != null)
                    mAdapter.setNewData(null);
                onDataLoading("", 1);
                loadData();
                break;
            case MotionEvent.ACTION_DOWN:
                page = 1;
                if (mData != null)
                    mData.clear();
                break;
        }
        return false;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Indexes mData directly, so the position must match the adapter's rows. loadData keeps
        // that true by giving the adapter the same list object.
        TKTaokeBean bean = mData.get(position);
        if (bean != null) {
            // The detail screen receives the goods id under "sid" together with the item's fcode.
            Intent intent = new Intent(this, TKDetailActivity.class);
            intent.putExtra("sid", bean.getGoods_id());
            intent.putExtra("fcode", bean.getFcode());
            startActivity(intent);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // assocShowing is true while the suggestion overlay is open. Regaining focus then does not
        // start another suggestion lookup.
        if (hasFocus && !assocShowing) {
            String key = mEditText.getText().toString();
            if (!TextUtils.isEmpty(key)) {
                loadAssocData(key);
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The search key on the soft keyboard runs the same path as the search button. Returning
        // false leaves the default editor handling in place.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            closeAssocUI();
            startSearch();
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Suggestion lookups need non-empty text, focus and at least 1500 ms since the last
        // suggestion response. Example: a response at t=10000 skips typing at t=11000 and allows
        // it at t=11600. The tag and suggestion handlers clear focus before setText, so their
        // programmatic text changes never start a lookup.
        if (!TextUtils.isEmpty(s.toString()) && mEditText.hasFocus()
                && (System.currentTimeMillis() - lastwatchTime) > 1500) {
            loadAssocData(s.toString());
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advances the page before fetching. loadData's error path steps it back if that page
        // fails or comes back empty.
        page++;
        loadData();
    }

    /**
     * Turns each keyword string into a tag view for the hot and history flow layouts.
     */
    private class SrchTagAdapter extends TagAdapter<String> {
        public SrchTagAdapter(List<String> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, String word) {
            return getTextView(word);
        }
    }

    private TextView getTextView(String text) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextSize(12);
        // Long keywords are cut at 18 ems and end with an ellipsis on a single line.
        tv.setMaxEms(18);
        tv.setSingleLine(true);
        tv.setSingleLine();
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setTextColor(getResources().getColor(R.color.tk_grey));
        tv.setBackgroundResource(R.drawable.tk_srch_tag_bg);
        // Foreground drawables on views exist only from API 23, so older devices show the tag
        // without the touch overlay.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tv.setForeground(getResources().getDrawable(R.drawable.tk_touch_fg_circle));
        }
        return tv;
    }

    /**
     * True while the suggestion overlay is open. showAssocUI sets it, and closeAssocUI resets it.
     */
    private boolean assocShowing = false;

    private TKSrchAssocAdapter assoAdapter;
    private TagFlowLayout.OnTagClickListener hottagclick = new TagFlowLayout.OnTagClickListener() {
        @Override
        public boolean onTagClick(View view, int position, FlowLayout parent) {
            // Focus is cleared before setText, so afterTextChanged skips a suggestion lookup for
            // this programmatic text.
            mEditText.clearFocus();
            mEditText.setText(hotData.get(position));
            mEditText.setSelection(mEditText.getText().length());
            startSearch();
            return false;
        }
    };
    private TagFlowLayout.OnTagClickListener histtagclick = new TagFlowLayout.OnTagClickListener() {
        @Override
        public boolean onTagClick(View view, int position, FlowLayout parent) {
            mEditText.clearFocus();
            mEditText.setText(histData.get(position));
            mEditText.setSelection(mEditText.getText().length());
            startSearch();
            return false;
        }
    };

    private BaseQuickAdapter.OnItemChildClickListener assoclick = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // Closing first also clears focus, so setting the chosen suggestion does not trigger
            // another lookup.
            closeAssocUI();
            mEditText.setText(assoData.get(position));
            mEditText.setSelection(mEditText.getText().length());
            startSearch();
        }
    };

    private void showAssocUI() {
        // Acts only when hidden, so repeated responses do not restart the fade-in. The fade starts
        // from whatever alpha the last close left behind.
        if (assoLayout.getVisibility() == View.GONE) {
            assoLayout.animate().alpha(1).setDuration(500);
            assoLayout.setVisibility(View.VISIBLE);
            assocShowing = true;
        }
    }

    private void closeAssocUI() {
        // The overlay hides at once even though a fade to 0 is started. The flag is reset and
        // focus is cleared whether or not the overlay was open.
        if (assoLayout.getVisibility() == View.VISIBLE) {
            assoLayout.animate().alpha(0).setDuration(500);
            assoLayout.setVisibility(View.GONE);
        }
        assocShowing = false;
        mEditText.clearFocus();
    }

    private void changeInputUI(boolean isshow) {
        // The input manager is fetched on first use and then cached.
        if (imm == null)
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (isshow) {
            imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
        } else {
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }

    private void setRadioBtn(RadioButton btn, int index) {
        Drawable drawable = getResources().getDrawable(sortres[index]);
        // setCompoundDrawables draws by the drawable's own bounds, so the icon is given an
        // explicit square of icsize/4 first.
        drawable.setBounds(0, 0, icsize / 4, icsize / 4);
        btn.setCompoundDrawablePadding(10);
        btn.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * 执行搜索
     */
    private void startSearch() {
        String key = mEditText.getText().toString();
        // Empty text and text made only of spaces are both rejected with a toast.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(key.replace(" ", ""))) {
            Util.toast("请输入要搜索的商品名称");
            return;
        }
        // Searching the current keyword again does nothing. New results for the same word come
        // from load-more or the sort buttons.
        if (keyword.equals(key))
            return;
        keyword = key;
        // A new keyword restarts at page 1 with the default sales-descending sort, and the sort
        // buttons show it again.
        page = 1;
        stype = 4;
        sortGroup.check(R.id.tk_srch_sort_sales);
        sortSales.setTag(2);
        setRadioBtn(sortSales, 2);
        sortPrice.setTag(0);
        setRadioBtn(sortPrice, 0);

        // Hides the keyboard and swaps the tag area for the result area before the request starts.
        mEditText.clearFocus();
        changeInputUI(false);

        if (mData != null)
            mData.clear();
        if (mAdapter != null)
            mAdapter.setNewData(null);

        dataLayout.setVisibility(View.VISIBLE);
        tagLayout.setVisibility(View.GONE);

        loadData();
        // Deletes any earlier row for this word and inserts it again, so the word is stored once.
        // The new row is also the one loadHistData reads first in its descending _id order.
        long deleted = mSQLiteDatabase.delete("search", "words=?", new String[]{keyword});
        Util.loge("delete:" + deleted);
        ContentValues cv = new ContentValues();
        cv.put("words", keyword);
        mSQLiteDatabase.insert("search", null, cv);
    }

    private void loadHotData() {
        TkReqHelper.getSearchHotKws(new TKGenericListCallback() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                Util.loge("loadHotData() onSuccess:" + data);
                // Parses the response as a JSON array of strings. An empty or null result leaves
                // the current hot tags unchanged.
                List<String> list = JSON.parseArray(data, String.class);
                if (list != null && list.size() > 0) {
                    hotData.clear();
                    for (String word : list) {
                        hotData.add(word);
                    }
                    hotAdapter.notifyDataChanged();
                }
            }

            @Override
            public void onError(String error, Exception e) {
                super.onError(error, e);
                Util.loge("loadHotData() onError:" + error + " e:" + e.getMessage());
            }
        });
    }

    private void loadHistData() {
        // Reads every stored keyword, largest _id first. When the table is empty, histData is left
        // as it was.
        Cursor cursor = mSQLiteDatabase.rawQuery("select * from search order by _id desc", null);
        List<String> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            String word = cursor.getString(cursor.getColumnIndex("words"));
            list.add(word);
        }
        cursor.close();
        if (list.size() > 0) {
            histData.clear();
            histData.addAll(list);
            histAdapter.notifyDataChanged();
        }
    }

    /**
     * Time of the last suggestion response or failure. afterTextChanged measures its 1500 ms gap
     * from this value, not from when the request was sent.
     */
    private long lastwatchTime = 0;

    private void loadAssocData(String word) {
        Util.loge("输入联想词:" + word);
        TkReqHelper.getAssociationWord(word, new TKGenericListCallback() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                Util.loge("loadAssocData() onSuccess:" + data);
                try {
                    JSONArray arr = new JSONArray(data);
                    // Only a non-empty array replaces the suggestions and opens the overlay.
                    // Entries without a "kw" field are skipped. An empty array keeps the old list
                    // and leaves the overlay as it was.
                    if (arr.length() > 0) {
                        assoData.clear();
                        for (int i = 0; i < arr.length(); i++) {
                            JSONObject item = arr.getJSONObject(i);
                            if (item != null && item.has("kw")) {
                                assoData.add(item.getString("kw"));
                            }
                        }
                        showAssocUI();
                        assoAdapter.notifyDataSetChanged();
                    }
                    // A parse failure jumps to the catch before this line, so lastwatchTime keeps
                    // its earlier value.
                    lastwatchTime = System.currentTimeMillis();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error, Exception e) {
                super.onError(error, e);
                Util.loge("加载联想词失败:" + (e == null ? "" : e.getMessage()));
                lastwatchTime = System.currentTimeMillis();
            }
        });
    }

    private void loadData() {
        onDataLoading("", 1);
        // The request uses the current keyword, page, psize and stype. startSearch, onTouch and
        // onLoadMore set these first.
        TkReqHelper.search(keyword, page, psize, stype, new TKGenericListCallback() {
            @Override
            public void onSuccess(String data) {
                Util.loge("loadData() onSuccess:" + data);
                List<TKHdkGoodsItem> list = JSON.parseArray(data, TKHdkGoodsItem.class);
                // Converts the response items into TKTaokeBean rows for the grid adapter.
                List<TKTaokeBean> taokeBeans = BeanUtil.hdkGoodsItems2TaoKeBeans(list);
                if (taokeBeans != null && taokeBeans.size() > 0) {
                    // Page 1 hands the new list to the adapter as its data. Later pages are
                    // appended to that same list, which keeps mData and the adapter rows in step
                    // for onItemChildClick.
                    if (page == 1) {
                        mData = taokeBeans;
                        mAdapter.setNewData(mData);
                    } else {
                        mData.addAll(taokeBeans);
                        mAdapter.notifyDataSetChanged();
                        mRefreshLayout.finishLoadMore(1000);
                    }
                    mRefreshLayout.setEnableLoadMore(true);
                } else {
                    // An empty page is sent through this callback's own onError with a null
                    // exception. The end of the results is therefore handled like a failure: the
                    // page is stepped back and load-more is switched off.
                    onError("-1", null);
                }
            }

            @Override
            public void onError(String error, Exception e) {
                super.onError(error, e);
                Util.loge("搜索失败:" + (e == null ? "" : e.getMessage()));
                // The "no matching goods" state is shown only when nothing is loaded yet. A failed
                // later page keeps the results already shown.
                if(mData==null||mData.size()<=0)
                    onDataError("没有查询到相应商品", 0, 1);
                // A failed later page is asked for again next time. Load-more stays off until a
                // later successful response turns it back on.
                if (page > 1)
                    page--;
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.setEnableLoadMore(false);
                changeInputUI(false);
            }
        });
    }
}
