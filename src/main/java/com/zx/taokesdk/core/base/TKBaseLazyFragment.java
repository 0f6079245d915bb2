/*
 * Provides a list-page base fragment that loads its content lazily and shows loading, empty or
 * error states. onCreateView inflates the layout once, reuses that view on later calls and
 * detaches it from any old parent. onLazyLoad runs a single time, once both onActivityCreated has
 * run and the fragment is visible to the user. getEmptyView inflates the shared empty layout that
 * onDataLoading and onDataError then switch between states. scrollListener tracks the scrolled
 * distance and toggles the view from getMoveTopView.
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

public abstract class TKBaseLazyFragment extends RxFragment {

    private SpinKitView mLoadingView;

    private TextView mEmptyView;

    private LinearLayout mEmptyLayout;

    public int height;

    public int width;

    public int icsize;

    public int statusbar;

    protected View main;

    /**
     * Set in onActivityCreated, so a visibility hint that arrives before the view exists cannot
     * start loading.
     */
    private boolean isPrepared;

    private boolean isLazyLoaded;

    /**
     * Running total of vertical scroll deltas; scrolling back up lowers it again.
     */
    private int mScrollY;

    protected abstract int getLayoutId();

    protected void initView(){}

    protected void initData(){}

    protected void initAdapter(){}

    protected void onRefresh(TKIRefreshCallback callBack){}

    protected View getMoveTopView(){
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // Reuses the already inflated view when the fragment's view is created again.
            if (main==null){
                main=inflater.inflate(getLayoutId(),container,false);
            }
            init();
            // A view can have only one parent, so it is removed from the previous container before
            // being returned for attachment again.
            ViewGroup group=(ViewGroup)main.getParent();
            if (group!=null){
                group.removeView(main);
            }
        } catch (Exception e) {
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
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /*页面可见且布局已准备好时只加载一次*/
    private void lazyLoad() {
        try {
            // The flag is set only after onLazyLoad returns; if that throws, the flag stays false
            // and the next trigger tries again.
            if (getUserVisibleHint() && isPrepared && !isLazyLoaded) {
                onLazyLoad();
                isLazyLoaded = true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    protected void onLazyLoad(){
    }
    protected void init(){
        width= TaoKeUtil.getWidth();
        height= TaoKeUtil.getHeight();
        icsize= Util.getIconSize(getContext());
        statusbar=Util.getStatusBarHeight(getContext());
    }

    protected <T extends View> T find(int id){
        return main.findViewById(id);
    }

    protected <T extends View> T find(View v, int id){
        return v.findViewById(id);
    }

    /**
     * Must be called before onDataLoading or onDataError, which return early while these view
     * fields are still null.
     */
    protected View getEmptyView(ViewGroup parent){
        View view = getLayoutInflater().inflate(R.layout.tk_recy_empty, parent,false);
        mEmptyLayout=find(view,R.id.tk_recy_empty_layout);
        mEmptyView=find(view,R.id.tk_recy_empty_text);
        mLoadingView=find(view,R.id.tk_recy_empty_spinkit);
        return view;
    }

    protected void onDataError(String msg,int type,int layoutType){
        try {
            if (mEmptyView == null)
                return;
            if (TextUtils.isEmpty(msg))
                msg = type == 0 ? "暂无数据" : "网络出错了!";
            // Layout type 1 centers the empty block using RelativeLayout parameters.
            if (layoutType == 1) {
                if (mEmptyLayout != null) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    mEmptyLayout.setLayoutParams(params);
                }
            }
            mEmptyView.setText(msg);
            if (mLoadingView != null)
                mLoadingView.setVisibility(View.GONE);
            Drawable drawable = type == 0 ? getResources().getDrawable(R.drawable.tk_ic_data_err) : getResources().getDrawable(R.drawable.tk_ic_net_err);
            // The icon is square; with icsize 60 it is 90 px for type 0 and 132 px otherwise.
            drawable.setBounds(0, 0, type == 0 ? (int) (icsize * 1.5) : (int) (icsize * 2.2), type == 0 ? (int) (icsize * 1.5) : (int) (icsize * 2.2));
            mEmptyView.setCompoundDrawables(null, drawable, null, null);
            mEmptyView.setCompoundDrawablePadding(20);
            // A tap reports the same type, so a subclass can retry a network error and treat empty
            // data differently.
            mEmptyView.setOnClickListener(v -> onEmptyClicked(type));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    protected void onDataLoading(String msg,int layoutType){
        try {
            if (mLoadingView == null)
                return;
            if (mEmptyView == null)
                return;
            if (TextUtils.isEmpty(msg)) {
                msg = "数据加载中...";
            }
            if (layoutType == 1) {
                if (mEmptyLayout != null) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    mEmptyLayout.setLayoutParams(params);
                }
            }

            mLoadingView.setVisibility(View.VISIBLE);
            mEmptyView.setCompoundDrawables(null, null, null, null);
            mEmptyView.setText(msg);
            // Removes any retry listener left from an error state so the loading message cannot be
            // tapped.
            mEmptyView.setOnClickListener(null);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    protected void onEmptyClicked(int type){
    }

    protected void setMoveTopViewLayoutParams(){
        try {
            View view = getMoveTopView();
            if (view == null)
                return;
            // Only a view inside a FrameLayout is resized; with icsize 60 it becomes 54 px square,
            // bottom-right, with margins of 27 px right and 54 px bottom.
            if (view.getParent() instanceof FrameLayout) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (icsize * 0.9), (int) (icsize * 0.9));
                params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                params.setMargins(0, 0, (int) (icsize * 0.9) / 2, (int) (icsize * 0.9));
                view.setLayoutParams(params);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /*滚动超过两屏高度时显示回到顶部按钮*/
    protected RecyclerView.OnScrollListener scrollListener=new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Visibility is decided when the scroll state changes, not on every scroll event. With
            // height 1920, the view appears once the total reaches 3840 px.
            if (mScrollY<height*2){
                if (getMoveTopView()!=null)
                    getMoveTopView().setVisibility(View.GONE);
            }else{
                if (getMoveTopView()!=null)
                    getMoveTopView().setVisibility(View.VISIBLE);
            }
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            mScrollY+=dy;
            super.onScrolled(recyclerView, dx, dy);
        }
    };
}
