/*
 * Base fragment that inflates the subclass layout and then runs initData, initView and initAdapter
 * in that order, inside one try block, so a failure in any step still returns whatever view was
 * inflated. initData caches the screen size, icon size and status bar height, and the
 * scroll-to-top button and the empty-state icons take their sizes from these. The scroll listener
 * adds up vertical scroll and shows or hides getMoveTopView. getEmptyView must run before
 * onDataError or onDataLoading, because both return early while the cached empty views are null.
 */
package com.zx.taokesdk.core.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.by.zhangying.adhelper.R;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.zx.taokesdk.TaoKeUtil;
import com.zx.taokesdk.core.cb.impl.TKIRefreshCallback;
import com.zx.taokesdk.core.other.spinkit.SpinKitView;
import com.zx.taokesdk.core.util.Util;

public abstract class TKBaseFragment extends RxFragment {
    //是否已经加载过
    protected boolean isFirstLoad = true;
    //全局View
    protected View main;


    public int width;
    public int height;
    public int icsize;//图标尺寸
    public int statusbar;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // attachToRoot is false because the fragment attaches the returned view itself; main
            // must be set before initView, since find(int) reads it.
            main = inflater.inflate(getLayoutId(), container, false);

            // initData runs first so width, height and icsize are filled in before initView and
            // initAdapter size anything from them.
            initData();
            initView();
            initAdapter();
        }catch (Exception e){
            e.printStackTrace();
        }

        return main;
    }

    @Override
    public void onResume() {
        super.onResume();

    }



    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    protected abstract int getLayoutId();

    /**
     * getContext() is non-null here because this runs from onCreateView while the fragment is
     * attached.
     */
    protected void initData(){
        width=TaoKeUtil.getWidth();
        height=TaoKeUtil.getHeight();
        icsize= Util.getIconSize(getContext());
        statusbar= Util.getStatusBarHeight(getContext());
    }
    protected void initView(){

    }
    protected void initAdapter(){

    }
    protected <T extends View> T find(int id) {
        return main.findViewById(id);
    }
    protected <T extends View> T find(View view, int id) {
        return view.findViewById(id);
    }


    /**
     * 滑动置顶按钮功能
     */
    protected RecyclerView.OnScrollListener scrollListener=new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if(mScrollY< height*2){
                if(getMoveTopView()!=null) getMoveTopView().setVisibility(View.GONE);
            }else{
                if(getMoveTopView()!=null) getMoveTopView().setVisibility(View.VISIBLE);
            }
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            mScrollY=mScrollY+dy;
            super.onScrolled(recyclerView, dx, dy);
        }
    };
    /**
     * Running sum of dy values, with downward scroll positive and upward negative; nothing in this
     * class resets it.
     */
    private int mScrollY;
    /**
     * The default null turns off both the visibility toggling and setMoveTopViewLayoutParams.
     */
    protected View getMoveTopView(){
        return null;
    }

    protected void setMoveTopViewLayoutParams(){
        try {
            if(getMoveTopView()==null)return;
            // With icsize 100 the button is a 90 px square with a 45 px right margin and a 90 px
            // bottom margin; FrameLayout params assume the button's parent is a FrameLayout.
            int size=(int)(icsize*0.9);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size,size);
            params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            params.setMargins(0, 0, size / 2, size);
            getMoveTopView().setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 空布局相关功能
     * 可自行维护空布局，或布局中含有：
     * 1 LinearLayout  R.id.tk_recy_empty_layout
     * 2 TextView      R.id.tk_recy_empty_text
     * 3 SpinKitView   R.id.tk_recy_empty_spinkit
     */
    private LinearLayout mEmptyLayout;
    private TextView mEmptyView;
    private SpinKitView mLoadingView;
    /**
     * Each call inflates a new tk_recy_empty view and overwrites the three cached views, so later
     * state calls update only the most recently created empty view.
     */
    protected View getEmptyView(ViewGroup parent) {
        View view=getLayoutInflater().inflate(R.layout.tk_recy_empty,parent, false);
        mEmptyLayout=find(view,R.id.tk_recy_empty_layout);
        mEmptyView=find(view,R.id.tk_recy_empty_text);
        mLoadingView=find(view,R.id.tk_recy_empty_spinkit);
        return view;
    }
    /**
     * errtype 0 means no data; any other value means a network error, which picks both the default
     * text and the icon. center 1 centers the layout, assuming a RelativeLayout parent.
     */
    protected void onDataError(String errmsg, int errtype, int center){
        try {
            if(mEmptyView==null)return;
            if (TextUtils.isEmpty(errmsg)) {
                if (errtype == 0) {
                    errmsg = "暂无数据";
                } else {
                    errmsg = "网络出错了!";
                }
            }
            if (center == 1 && mEmptyLayout != null) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                mEmptyLayout.setLayoutParams(params);
            }
            mEmptyView.setText(errmsg);
            if (mLoadingView != null) mLoadingView.setVisibility(View.GONE);

            Drawable drawable;
            if (errtype == 0) {
                drawable = getResources().getDrawable(R.drawable.tk_ic_data_err);
                // The icon is scaled from icsize: with icsize 40 it is 60 px for the data icon and
                // 88 px for the network icon.
                drawable.setBounds(0, 0, (int)(icsize*1.5),(int)(icsize*1.5));
            } else {
                drawable = getResources().getDrawable(R.drawable.tk_ic_net_err);
                drawable.setBounds(0, 0, (int)(icsize*2.2),(int)(icsize*2.2));
            }
            mEmptyView.setCompoundDrawables(null, drawable, null, null);
            mEmptyView.setCompoundDrawablePadding(20);
            // Tapping the text passes the same errtype to onEmptyClicked, so a subclass can retry
            // differently for each kind of error.
            mEmptyView.setOnClickListener(v -> onEmptyClicked(errtype));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows the spinner, removes any error icon and the click listener, so taps during loading
     * don't start a retry.
     */
    protected void onDataLoading(String loadmsg, int center){
        try {
            if(mLoadingView==null|| mEmptyView==null)return;
            if (TextUtils.isEmpty(loadmsg)) {
                loadmsg = "数据加载中...";
            }
            if (center == 1 && mEmptyLayout != null) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                mEmptyLayout.setLayoutParams(params);
            }
            mLoadingView.setVisibility(View.VISIBLE);
            mEmptyView.setCompoundDrawables(null, null, null, null);
            mEmptyView.setText(loadmsg);
            mEmptyView.setOnClickListener(null);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * No-op hook that a subclass overrides to react to a tap on the error text.
     */
    protected void onEmptyClicked(int errtype){

    }


    /**
     * 刷新相关功能，请在下拉加载器上调用以下方法
     */
    protected void onRefresh(TKIRefreshCallback callback){

    }

}
