/*
 * Hosts a web page in a fragment and funnels WebView events into overridable hooks. The
 * constructor stores the URL and head configuration in the arguments. onCreateView inflates the
 * subclass layout, then initData reads the configuration and screen metrics, and initView uses
 * them. A subclass calls initWebView once getWebView returns its view; that configures the
 * settings, registers the "base" JavaScript bridge and then calls addJavascript. The chrome and
 * client fields route progress, title, error and finish events to the protected hooks, and every
 * error path ends in onPageError with a code telling which check fired.
 */
package com.zx.taokesdk.core.base;

import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ZoomButtonsController;
import android.widget.ZoomControls;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.zx.taokesdk.HeadConfig;
import com.zx.taokesdk.TaoKeUtil;
import com.zx.taokesdk.core.util.BaseJsUtil;
import com.zx.taokesdk.core.util.Util;

import java.lang.reflect.Field;

public abstract class TKBaseH5Fragment  extends RxFragment{
    /*app头部配置*/
    public HeadConfig mHeadConfig;
    /*屏幕宽、高、图标尺寸、状态栏高度*/
    public int width,height,icsize,statusbar;
    /*页面主布局*/
    protected View main;
    /*是否将跳转进淘宝客户端*/
    private boolean isGoTaoBao=false;
    /*当前广告状态*/
    private int currentAdState;
    public TKBaseH5Fragment(){

    }

    public TKBaseH5Fragment(String url, HeadConfig config){
        // A null configuration is replaced by a default HeadConfig built from one red and two
        // white colors, so mHeadConfig is never null after this constructor.
        if (config==null)
            config=new HeadConfig(Color.RED,Color.WHITE,Color.WHITE);
        mHeadConfig=config;
        // kept in the arguments too, so a fragment the system recreates has them again
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putSerializable("head", mHeadConfig);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any exception from inflating or initialising is printed and swallowed, so on a failed
        // first inflate the method returns a null view instead of crashing.
        try {
            main=inflater.inflate(getLayoutId(),container,false);
            initData();
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return main;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected void initData(){
        // Reads the configuration back from the arguments, so a fragment the system recreated with
        // the no-argument constructor still gets it.
        mHeadConfig=(HeadConfig) getArguments().getSerializable("head");
        width= TaoKeUtil.getWidth();
        height= TaoKeUtil.getHeight();
        icsize= Util.getIconSize(getActivity());
        statusbar=Util.getStatusBarHeight(getActivity());
    }

    protected void initView(){
        // Only a full-screen header pads the content down by the status bar height; statusbar is
        // filled in initData, which is why onCreateView calls initData before initView.
        if (mHeadConfig!=null)
            if (mHeadConfig.isFullScreen()){
                main.setPadding(0,statusbar,0,0);
            }
    }

    protected <T extends View> T find(View v, int id){
        return v.findViewById(id);
    }

    protected <T extends View> T find(int id){
        return main.findViewById(id);
    }

    /**
     * With isDbCache true, the default cache mode is used and DOM storage, database and app cache
     * are enabled under getCachePath; with false, nothing is cached and storage is off.
     */
    protected void initWebView(boolean isDbCache){
        WebView webView=getWebView();
        resetZoomControl(webView);
        WebSettings settings=webView.getSettings();
        settings.setCacheMode(isDbCache?WebSettings.LOAD_DEFAULT:WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(isDbCache);
        settings.setDatabaseEnabled(isDbCache);
        settings.setAppCacheEnabled(isDbCache);
        if (isDbCache)
            settings.setAppCachePath(getCachePath());
        settings.setDomStorageEnabled(isDbCache);
        settings.setJavaScriptEnabled(true);//支持js
        settings.setLoadsImagesAutomatically(true);//支持自动加载图片
        settings.setUseWideViewPort(true);//使用宽视口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//支持js弹窗
        settings.setLoadWithOverviewMode(true);//适应屏幕
        settings.setSupportZoom(false);
        settings.setTextZoom(100);//字体
        settings.setBuiltInZoomControls(true);//支持缩放
        settings.setDefaultTextEncodingName("utf-8");//utf8编码
        // Pages receive the device's default user agent with ";AndroidFragment" appended.
        settings.setUserAgentString(settings.getUserAgentString()+";AndroidFragment");
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalFadingEdgeEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setVerticalFadingEdgeEnabled(false);
        webView.setFadingEdgeLength(0);
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        // Exposes BaseJsUtil to page scripts under the name "base" before the subclass registers
        // its own interfaces in addJavascript.
        webView.addJavascriptInterface(new BaseJsUtil(getActivity(),mHeadConfig),"base");
        addJavascript();
    }

    /*通过反射替换缩放控制器，去掉缩放按钮*/
    protected void resetZoomControl(View web){
        // The private field is looked up by name, and any failure, such as the field being absent,
        // is ignored so that setup continues.
        try {
            Field field =WebView.class.getDeclaredField("mZoomButtonsController");
            field.setAccessible(true);
            ZoomButtonsController zoomButtonsController = new ZoomButtonsController(web);
            ((ZoomControls) zoomButtonsController.getZoomControls()).removeAllViews();
            field.set(web, zoomButtonsController);
        } catch (Exception ignored) {
        }
    }

    protected String getCachePath(){
        // The suffix is appended with no separator, so a cache directory "/x/cache" gives
        // "/x/cacheweb".
        return getActivity().getExternalCacheDir().getAbsolutePath()+"web";
    }

    /**
     * Takes effect only once installed on the WebView; it forwards progress and titles to
     * onProgress and onRecTitle.
     */
    protected WebChromeClient chrome=new WebChromeClient(){
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            onProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            onRecTitle(view,title);
        }
    };

    protected WebViewClient client=new WebViewClient(){
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation is loaded inside this same WebView, and returning true stops the
            // system from handing the link to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            onRecError(view,request,error);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            onRecHttpError(view,request,errorResponse);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Qualified with the outer class because this inner method has the same name as the
            // fragment hook it calls.
            TKBaseH5Fragment.this.onPageFinished(view,url);
        }
    };

    protected abstract void addJavascript();

    protected int errorType(){
        return 1;
    }

    protected void onProgress(int newProgress){}

    protected void onRecTitle(WebView view,String title){
        try {
            // Titles starting with "http" are skipped, since they are URLs rather than page
            // titles; a title such as "404 Not Found" triggers onPageError(0). A null title throws
            // and is caught.
            if (!title.startsWith("http")) {
                if (title.contains("404") || title.contains("500") || title.contains("Error") || title.contains("找不到网页") || title.contains("网页无法打开") || title.contains("net::ERR_INTERNET_DISCONNECTED")) {
                    onPageError(0);
                    Util.loge("网页错误:"+title);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    protected void onRecError(WebView view, WebResourceRequest request, WebResourceError error){
        try {
            // Below API 23, every reported error counts as code 1. From API 23 on, only main-frame
            // failures raise code 2, while sub-resource failures are only logged.
            if(Build.VERSION.SDK_INT< Build.VERSION_CODES.M) {
                onPageError(1);
                Util.loge("网页错误:onRecError");
            } else {
                if (request.isForMainFrame()) onPageError(2);
                Util.loge("网页错误:"+error.getErrorCode()+","+error.getDescription().toString());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    protected void onRecHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse){
        try {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int code=errorResponse.getStatusCode();
                // Only a 404 or 500 on the main frame raises code 3; other status codes and
                // sub-resource responses are just logged.
                if((404==code||500==code)&&request.isForMainFrame()) {
                    onPageError(3);
                }
                Util.loge("网页错误:"+"code="+code+","+errorResponse.getResponseHeaders());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    protected void onPageFinished(WebView view,String url){}

    /**
     * Receives 0 for an error title, 1 for an error before API 23, 2 for a main-frame load error
     * and 3 for a main-frame HTTP 404 or 500.
     */
    protected void onPageError(int errorType){}

    protected void onPageRefresh(){}

    protected abstract WebView getWebView();

    protected abstract int getLayoutId();

    /**
     * Invokes the named page function with no arguments and discards the returned value.
     */
    protected void callback(String funName){
        if (getWebView()!=null) {
            getWebView().evaluateJavascript("javascript:" + funName + "()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        }
    }

    /**
     * The parameter is spliced into the script as raw text, so string values must already be
     * quoted, e.g. func "show" with param "'a'" runs javascript:show('a'). An empty function name
     * does nothing, and evaluation is posted to the UI thread.
     */
    protected void callback(final String func, final String param){
        if (TextUtils.isEmpty(func))
            return;
        if (getWebView()!=null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getWebView().evaluateJavascript("javascript:" + func+"("+param+")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                        }
                    });
                }
            });
        }
    }
}
