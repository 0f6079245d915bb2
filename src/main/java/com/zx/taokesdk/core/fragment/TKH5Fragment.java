package com.zx.taokesdk.core.fragment;

import android.webkit.WebView;

import com.by.zhangying.adhelper.R;
import com.zx.taokesdk.HeadConfig;
import com.zx.taokesdk.core.base.TKBaseH5Fragment;

/**
 * 首页"精选"H5页面
 */
public class TKH5Fragment extends TKBaseH5Fragment {
    WebView mWebView;
    private String url;

    /**
     * The system recreates the fragment through this constructor and then hands it the saved
     * arguments, from which initData reads the url and config back.
     */
    public TKH5Fragment() {
        this(null, null);
    }

    public TKH5Fragment(String url, HeadConfig config) {
        super(url, config);
        // The url is kept here as well as passed up, so that initView can load it.
        this.url = url;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tk_fg_h5;
    }

    @Override
    protected void initData() {
        super.initData();
        // This requires arguments to have been set. The value read here replaces the one given to
        // the constructor.
        url = getArguments().getString("url");
    }

    @Override
    protected void initView() {
        super.initView();
        mWebView = find(R.id.tk_h5_web_view);
        initWebView(true);
        // chrome and client come from the base class. They are set before loadUrl so that the
        // first load already goes through them.
        mWebView.setWebChromeClient(chrome);
        mWebView.setWebViewClient(client);
        mWebView.loadUrl(url);
    }

    @Override
    protected void addJavascript() {

    }

    @Override
    protected WebView getWebView() {
        return mWebView;
    }
}
