/*
 * Base activity for the SDK's screens: onCreate runs a fixed sequence of hooks (full screen,
 * layout, status bar, screen metrics, views, adapters), and subclasses supply the layout id, views
 * and a back-to-top button. It keeps text at the default font scale by resetting the configuration
 * whenever resources are read. It also tracks list scroll distance to show or hide that button,
 * and drives an empty-state view that switches between loading, empty-data and network-error
 * displays.
 */
package com.zx.taokesdk.core.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.by.zhangying.adhelper.R;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.zx.taokesdk.TaoKeUtil;
import com.zx.taokesdk.core.other.spinkit.SpinKitView;
import com.zx.taokesdk.core.statusbar.StatusBarCompatKitKat;
import com.zx.taokesdk.core.statusbar.StatusBarUtil;
import com.zx.taokesdk.core.util.Util;

public abstract class TKBaseActivity extends RxAppCompatActivity {

    /**
     * width, height, icsize and statusbar stay 0 until initData runs in onCreate, and the sizing
     * helpers below read icsize.
     */
    public int width;
    public int height;
    public int icsize;
    public int statusbar;
    /**
     * Running total of vertical scroll in pixels, summed from onScrolled deltas.
     */
    private int mScrollY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must come before initView and initAdapter because they use the sizes it sets.
        // Any exception in the chain is printed and swallowed, which leaves the activity with
        // whatever steps had completed.
        try {
            setFullScreen();
            setContentView(getLayoutId());
            setStatusBar();
            initData();
            initView();
            initAdapter();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * activity全屏/沉浸式
     */
    protected void setFullScreen() {
    }

    protected void setStatusBar() {
        //设置状态栏
        StatusBarCompatKitKat.translucentStatusBar(this);
        StatusBarUtil.setImmersiveStatusBar(this, true);
    }

    protected void initData() {

        width = TaoKeUtil.getWidth();
        height = TaoKeUtil.getHeight();
        icsize = Util.getIconSize(this);
        statusbar = Util.getStatusBarHeight(this);
    }

    protected abstract int getLayoutId();

    protected <T extends View> T find(View view, int id) {
        return view.findViewById(id);
    }

    protected <T extends View> T find(int id) {
        return findViewById(id);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // getResources is called only for its side effect of resetting the font scale before the
        // base class handles the change.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {//禁止app字体大小跟随系统字体大小调节
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // Any scale other than 1, for example 1.3 from system settings, is replaced by a default
        // configuration and pushed into the shared Resources, so later text sizing uses scale 1.
        if (configuration.fontScale != 1) {
            configuration = new Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1) {
                createConfigurationContext(configuration);
            } else {
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }
        }
        return resources;
    }

    /**
     * These hooks do nothing here; subclasses override the ones they need.
     */
    public void updateActiveMenu(String menuId) {
    }

    public void goHome() {
    }

    public void goSign() {
    }

    public void goMessage() {
    }

    public void callback(int state) {
    }

    protected void initView() {

    }

    protected void initAdapter() {

    }

    protected abstract View getMoveTopView();

    protected RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // The back-to-top view appears once the list has scrolled at least two screen heights,
            // and it is checked only when the scroll state changes; with height 1920 that is 3840
            // px.
            if (mScrollY < height * 2) {
                if (getMoveTopView() != null) {
                    getMoveTopView().setVisibility(View.GONE);
                }
            } else {
                if (getMoveTopView() != null) {
                    getMoveTopView().setVisibility(View.VISIBLE);
                }
            }
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // dy is negative when scrolling up, so the total falls as the user returns toward the
            // top.
            mScrollY = mScrollY + dy;
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    protected void moveTop(final RecyclerView recyclerView) {
        if (recyclerView != null) {
            // Posting puts the scroll on the view's message queue instead of running it right
            // away; a null list is ignored.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    recyclerView.smoothScrollToPosition(0);
                }
            });
        }
    }

    protected void onMovedTop() {
        if (getMoveTopView() != null) {
            getMoveTopView().setVisibility(View.GONE);
        }
    }

    protected void setMoveTopView() {
        //设置手机返回顶部图标
        try {
            if (getMoveTopView() == null) {
                return;
            }
            FrameLayout.LayoutParams params = null;
            // For icsize 120 the button is 108 px square with a 54 px right margin and a 144 px
            // bottom margin, anchored to the bottom right.
            params = new FrameLayout.LayoutParams((int) (icsize * 0.9), (int) (icsize * 0.9));
            params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            params.setMargins(0, 0, (int) (icsize * 0.9) / 2, (int) (icsize * 1.2));
            getMoveTopView().setLayoutParams(params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    protected void setBackButton(ImageView backview) {
        // For icsize 120 this gives a margin of 15, a side of 84 and padding of 7 (15 / 2
        // truncates). The RelativeLayout params assume the back view sits in a RelativeLayout.
        int margin = icsize / 8;
        int size = icsize * 7 / 10;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.setMargins(margin, margin, margin, margin);
        try {
            backview.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        backview.setPadding(margin / 2, margin / 2, margin / 2, margin / 2);
    }

    private LinearLayout mEmptyLayout;
    private TextView mEmptyView;
    private SpinKitView mLoadingView;

    /**
     * Inflating against a parent without attaching gives the root its layout params. The three
     * child views are kept for onDataError and onDataLoading, which do nothing until this has run,
     * and a later call rebinds them to the new view.
     */
    protected View getEmptyView(ViewGroup parent) {
        View empty_view = null;
        if (parent != null) {
            empty_view = getLayoutInflater().inflate(R.layout.tk_recy_empty, parent, false);
        } else {
            empty_view = getLayoutInflater().inflate(R.layout.tk_recy_empty, null);
        }
        mEmptyLayout = find(empty_view, R.id.tk_recy_empty_layout);
        mEmptyView = find(empty_view, R.id.tk_recy_empty_text);
        mLoadingView = find(empty_view, R.id.tk_recy_empty_spinkit);
        return empty_view;
    }

    /**
     * A state of 0 means empty data and any other value means a network error. The state picks the
     * default text and icon and is passed back to onEmptyClicked. A center value of 1 centres the
     * layout inside a RelativeLayout parent.
     */
    protected void onDataError(String message, final int state, int center) {
        try {
            if (mEmptyView == null) {
                return;
            }
            if (TextUtils.isEmpty(message)) {
                message = state == 0 ? "暂无数据" : "网络出错了!";
            }
            if (center == 1 && mEmptyLayout != null) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                mEmptyLayout.setLayoutParams(params);
            }
            mEmptyView.setText(message);
            //加载框隐藏
            if (mLoadingView != null) {
                mLoadingView.setVisibility(View.GONE);
            }
            // Empty-data icons are 1.5 icsize square and error icons 2.2 (180 px against 264 px
            // for icsize 120). Bounds must be set because setCompoundDrawables draws with the
            // drawable's own bounds.
            Drawable drawable;
            if (state == 0) {
                //数据为空
                drawable = getResources().getDrawable(R.drawable.tk_ic_data_err);
                drawable.setBounds(0, 0, (int) (icsize * 1.5), (int) (icsize * 1.5));
            } else {
                drawable = getResources().getDrawable(R.drawable.tk_ic_net_err);
                drawable.setBounds(0, 0, (int) (icsize * 2.2), (int) (icsize * 2.2));
            }
            //数据为空/网络错误图标
            mEmptyView.setCompoundDrawables(null, drawable, null, null);
            mEmptyView.setCompoundDrawablePadding(20);
            // The click handler retries with the captured state; onDataLoading clears it so that
            // taps during loading do nothing.
            mEmptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //数据刷新
                    onEmptyClicked(state);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onEmptyClicked(int state) {
        //数据为空或数据错误时空缺点击事件
    }

    protected void onDataLoading(String loadingMessage, int center) {
        //数据加载
        try {
            // Both the spinner and the text view are needed here, while onDataError needs only the
            // text view.
            if (mLoadingView == null || mEmptyView == null) {
                return;
            }
            if (TextUtils.isEmpty(loadingMessage)) {
                loadingMessage = "数据加载中...";
            }
            if (center == 1 && mEmptyLayout != null) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                mEmptyLayout.setLayoutParams(params);
            }
            //加载框显示
            mLoadingView.setVisibility(View.VISIBLE);
            mEmptyView.setCompoundDrawables(null, null, null, null);
            mEmptyView.setText(loadingMessage);
            mEmptyView.setOnClickListener(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
