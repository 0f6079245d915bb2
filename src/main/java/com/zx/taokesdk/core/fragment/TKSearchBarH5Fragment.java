package com.zx.taokesdk.core.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.by.zhangying.adhelper.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zx.taokesdk.HeadConfig;
import com.zx.taokesdk.core.activity.TKSearchActivity;
import com.zx.taokesdk.core.base.TKBaseH5Fragment;
import com.zx.taokesdk.core.util.widget.HomeSearchBarView;

/**
 * H5 page with a search bar on top and pull-to-refresh. The refresh spinner is closed once the
 * page reports full progress, or after 2 s at the latest.
 */
public class TKSearchBarH5Fragment extends TKBaseH5Fragment implements OnRefreshListener {
  HomeSearchBarView searchLayout;
  WebView mWebView;
  SmartRefreshLayout mRefreshLayout;
  private String url;
  /**
   * Cleared on every refresh so onProgress closes the spinner only once per load.
   */
  private boolean loaded = false;
  /**
   * The system recreates the fragment through this constructor and then hands it the saved
   * arguments, from which initData reads the url and config back.
   */
  public TKSearchBarH5Fragment() {
    this(null);
  }

  /**
   * This path leaves the base config unset, so the bar colour falls back to red.
   */
  public TKSearchBarH5Fragment(String url) {
    this.url = url;
    Bundle args = new Bundle();
    args.putString("url", url);
    setArguments(args);
  }

  public TKSearchBarH5Fragment(String url, HeadConfig headConfig) {
    super(url, headConfig);
    this.url = url;
  }

  @Override protected int getLayoutId() {
    return R.layout.tk_fragment_searchbar_h5;
  }

  @Override protected void initData() {
    super.initData();
    url = getArguments().getString("url");
  }

  @Override protected void initView() {
    super.initView();
    searchLayout = main.findViewById(R.id.tk_fg_sh_search_layout);
    mWebView = main.findViewById(R.id.tk_h5_web_view);
    mRefreshLayout = main.findViewById(R.id.tk_h5_smart_refresh);
    searchLayout.setBackgroundColor(
        mHeadConfig != null && mHeadConfig.getBgColor() != 0 ? mHeadConfig.getBgColor() : Color.RED);
    searchLayout.setOnClickListener(view -> {
      getActivity().startActivity(new Intent(getContext(), TKSearchActivity.class));
    });
    mRefreshLayout.setEnableLoadMore(false);
    mRefreshLayout.setOnRefreshListener(this);
    mRefreshLayout.setEnableRefresh(true);
    initWebView(true);
    mWebView.requestFocus();
    mWebView.setWebChromeClient(chrome);
    mWebView.setWebViewClient(client);
    mWebView.loadUrl(getUrl());
  }

  @Override protected void addJavascript() {

  }

  @Override protected WebView getWebView() {
    return mWebView;
  }

  @Override protected void onPageRefresh() {
    if (mWebView != null) {
      loaded = false;
      // The page reloads only while the WebView still shows the start URL. After navigating away,
      // a refresh leaves the WebView as it is.
      if (TextUtils.equals(mWebView.getUrl(), getUrl())) {
        mWebView.reload();
      }
    }

    if (mRefreshLayout != null) {
      mRefreshLayout.finishRefresh(2000);
    }
  }

  @Override protected void onProgress(int progress) {
    // Progress can reach 100 more than once per load. The flag keeps finishRefresh to the first of
    // these.
    if (!loaded && progress >= 100) {
      loaded = true;
      if (mRefreshLayout != null) {
        mRefreshLayout.finishRefresh();
      }
    }
  }

  /**
   * This does the same as onPageRefresh. The spinner closes on onProgress, or after 2 s at the
   * latest, so it closes also when no reload runs.
   */
  @Override public void onRefresh(RefreshLayout refreshLayout) {
    if (mWebView != null) {
      loaded = false;
      if (TextUtils.equals(mWebView.getUrl(), getUrl())) {
        mWebView.reload();
      }
    }

    if (mRefreshLayout != null) {
      mRefreshLayout.finishRefresh(2000);
    }
  }

  private String getUrl() {
    return url;
  }

  public void refreshH5Data() {
    if (mWebView != null) {
      mWebView.evaluateJavascript("javascript:postInfo()", new ValueCallback<String>() {
        @Override public void onReceiveValue(String value) {

        }
      });
    }
  }
}
