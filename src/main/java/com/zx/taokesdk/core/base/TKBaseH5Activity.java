/*
 * Base activity that hosts a WebView page and sends its events to overridable hooks. onCreate runs
 * setFullScreen, setContentView, setStatusBar, initData and initView in that order inside one try
 * block, and resume, pause and destroy are passed on to getWebView(). initWebView applies cache
 * and display settings and registers the "base" bridge plus the subclass bridges. Once set on a
 * WebView, the client and chrome fields send progress, finish, title and load errors to hooks,
 * with errors reported to onPageError as codes 0 to 3. File-chooser requests store their callback
 * in a public field and start an image picker with request code 1 or 2.
 */
package com.zx.taokesdk.core.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.zx.taokesdk.HeadConfig;
import com.zx.taokesdk.TaoKeUtil;
import com.zx.taokesdk.core.statusbar.StatusBarCompatKitKat;
import com.zx.taokesdk.core.statusbar.StatusBarUtil;
import com.zx.taokesdk.core.util.BaseJsUtil;
import com.zx.taokesdk.core.util.Util;

import java.lang.reflect.Field;

public abstract class TKBaseH5Activity extends RxAppCompatActivity {
    public int width;
    public int height;
    public int icsize;//图标尺寸
    public int statusbar;
    /**
     * Passed to BaseJsUtil in initWebView, so it must be set before that call for the bridge to
     * receive it.
     */
    protected HeadConfig mHeadConfig;
    protected int currentAdState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Window changes made by this hook come before the layout is set; the status bar is
            // styled after it.
            setFullScreen();
            setContentView(getLayoutId());
            setStatusBar();
            initData();
            initView();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // getWebView must return non-null by now; this call is outside any try block.
        getWebView().onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
        getWebView().onPause();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        getWebView().destroy();
    }
    protected abstract int getLayoutId();
    protected abstract WebView getWebView();
    protected  void setFullScreen(){

    }
    protected void setStatusBar(){
        StatusBarCompatKitKat.translucentStatusBar(this);
        StatusBarUtil.setImmersiveStatusBar(this, true);
    }
    protected void initData(){
        width=TaoKeUtil.getWidth();
        height=TaoKeUtil.getHeight();
        icsize= Util.getIconSize(this);
        statusbar= Util.getStatusBarHeight(this);
    }
    protected void initView(){

    }
    protected <T extends View> T find(View view, int id) {
        return view.findViewById(id);
    }

    protected <T extends View> T find(int id) {
        return findViewById(id);
    }

    /**
     * @param useCache 是否启用前端缓存，true启用缓存，false不使用缓存
     */
    protected void initWebView(boolean useCache) {
        WebView webview=getWebView();
        if(webview==null)return;
        resetZoomControl(webview);
        WebSettings setting = webview.getSettings();
        // useCache true gives LOAD_DEFAULT with database, DOM storage and app cache on, using
        // getCachePath; false gives LOAD_NO_CACHE with all three storages off.
        setting.setCacheMode(useCache ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
        setting.setDatabaseEnabled(useCache);
        setting.setDomStorageEnabled(useCache);
        setting.setAppCacheEnabled(useCache);
        if (useCache) {
            setting.setAppCachePath(getCachePath());
        }
        setting.setJavaScriptEnabled(true);
        setting.setLoadsImagesAutomatically(true);
        setting.setUseWideViewPort(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);//开放JavaScript支持，设置js调用 window.open()方法可以成功
        setting.setLoadWithOverviewMode(true);      //将图片和内容调整到结构允许范围内
        setting.setSupportZoom(false);              //支持缩放，默认为true。是下面那个的前提。关闭显示网页缩放按钮以及手势缩放
        setting.setTextZoom(100);                   //设置文本的缩放倍数，默认为100
        setting.setBuiltInZoomControls(true);       //设置是否开启条页面的缩放
        setting.setDefaultTextEncodingName("utf-8");//设置页面的编码，设置utf-8防止中文乱码
        setting.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值true
        setting.setBlockNetworkLoads(false);  // 关闭WebView加载的所有资源网络，只加载本地资源(true)
        setting.setBlockNetworkImage(false); // 下载网络图片，默认值为false
        setting.setSupportMultipleWindows(false); // 不支持多窗口
        // The appended marker lets page scripts and servers recognise this container from its user
        // agent.
        setting.setUserAgentString(setting.getUserAgentString()+";AndroidActivity");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0以上支持
            // HTTPS pages will not load HTTP subresources on API 21 and up.
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        //去除白边
        webview.setHorizontalScrollBarEnabled(false);//水平不显示小方块
        webview.setHorizontalFadingEdgeEnabled(false);//滚动时边缘显示白边问题解决
        webview.setVerticalScrollBarEnabled(false);
        webview.setVerticalFadingEdgeEnabled(false);
        webview.setFadingEdgeLength(0);
        webview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The page sees BaseJsUtil as window.base; interfaces added here take effect from the next
        // page load, so this must come before the first loadUrl.
        webview.addJavascriptInterface(new BaseJsUtil(this,mHeadConfig),"base");
        addJavascript();
    }
    /**
     * Uses reflection to replace WebView's private mZoomButtonsController with one whose
     * ZoomControls have no child views, so built-in zoom shows no buttons; any exception, such as
     * the field not existing, is ignored.
     */
    protected void resetZoomControl(View view){
        try {
            Field field = WebView.class.getDeclaredField("mZoomButtonsController");
            field.setAccessible(true);
            ZoomButtonsController zoomButtonsController = new ZoomButtonsController(view);
            ((ZoomControls) zoomButtonsController.getZoomControls()).removeAllViews();
            field.set(view, zoomButtonsController);
        } catch (Exception e) {
        }
    }
    protected String getCachePath(){
        // The returned path is the external cache directory's absolute path with "web" appended
        // directly.
        return getExternalCacheDir().getAbsolutePath()+"web";
    }
    /**
     * 向前端注册方法
     */
    protected abstract void addJavascript();
    /**
     * 1 加载progress
     * @param newProgress
     */
    protected void onProgress(int newProgress){

    }
    /**
     * 2 加载完毕
     * @param view
     * @param url
     */
    protected void onPageFinished(WebView view, String url){

    }
    /**
     * 3，页面错误
     */
    protected int errorType(){
        return 0;
    }
    /**
     * Codes used in this class: 0 error words in the title, 1 any load error below API 23, 2
     * main-frame load error on API 23 and up, 3 HTTP 404 or 500 on the main frame.
     */
    protected void onPageError(int errorType){

    }
    /**
     * 4，刷新, 设置setOnRefreshListener(before,end)
     */
    protected void onPageRefresh(){

    }
    /**
     * 5，关闭
     */
    protected void onPageClose(){
        // The default close ends the activity; override to intercept it.
        finish();
    }
    /**
     * 6，回到首页
     */
    protected void goHome(){

    }

    /**
     * data
     * 1，H5加载网页出错返回值
     */
    protected void onRecTitle(WebView view, String title){
        try {
            Util.loge("BaseH5Activity.title="+title);
            // Titles starting with http are skipped, so a URL reported as a title never counts as
            // an error; a title like "404 Not Found" calls onPageError(0), and a null title throws
            // inside the try and is only printed.
            if(title.startsWith("http")){

            }else{
                if(title.contains("404")||title.contains("500")||title.contains("Error")||title.contains("找不到网页")||title.contains("网页无法打开")||title.contains("net::ERR_INTERNET_DISCONNECTED")){
                    onPageError(0);
                    Util.loge("网页错误:"+title);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 2，自定义webViewClient
     */
    protected WebViewClient client=new WebViewClient(){
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            onRecError(view, request, error);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            onRecHttpError(view, request,errorResponse);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            TKBaseH5Activity.this.onPageFinished(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (null == url) {return false;}
            try {
                if (!url.startsWith("http")) {
                    return true;
                }
            } catch (Exception e) {
                return true;
            }
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling aborts any load whose certificate fails, instead of proceeding.
            handler.cancel();// 证书无效时不继续加载
        }
    };

    protected void onRecError(WebView view, WebResourceRequest request, WebResourceError error) {

        try {
            Util.loge("BaseH5Activity.error="+error.toString());
            // Below API 23 every reported error is code 1; from API 23 on only main-frame failures
            // count, so a broken image on a good page does not flag the page.
            if(Build.VERSION.SDK_INT<Build.VERSION_CODES.M){
                onPageError(1);
                Util.loge("网页错误:onRecError");
            }else{
                Util.loge("BaseH5Activity.error="+error.getErrorCode()+"/"+error.getDescription()+"/"+request.isForMainFrame());
                if(request.isForMainFrame()) onPageError(2);
                Util.loge("网页错误:"+error.getErrorCode()+","+error.getDescription().toString());
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    protected void onRecHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

        try {
            Util.loge("BaseH5Activity.http.error="+errorResponse.toString());
            if(Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP){

            }else{
                Util.loge("BaseH5Activity.http.error="+errorResponse.getStatusCode());
                int code=errorResponse.getStatusCode();
                // A 403, or a 404 for a subresource, is only logged.
                if((404==code||500==code)&&request.isForMainFrame()){
                    onPageError(3);
                }
                Util.loge("网页错误:code="+code+","+errorResponse.getResponseHeaders());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 3,自定义WebChromeClient
     */
    protected WebChromeClient chrome= new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            TKBaseH5Activity.this.onProgress(newProgress);
        }

        // These overloads are not public WebChromeClient API; older WebView versions call them by
        // signature, so all three variants open the same picker.
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            openFileChooserImpl(uploadMsg);
        }
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooserImpl(uploadMsg);
        }
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooserImpl(uploadMsg);
        }
        @SuppressLint("NewApi")
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            openFileChooserImplForAndroid5(filePathCallback);
            // Returning true means the app now owns filePathCallback and must answer it.
            return true;
        }
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            TKBaseH5Activity.this.onRecTitle(view, title);
        }
    };
    /**
     * Request codes that tell the result handler which stored callback, single Uri or Uri array,
     * to answer.
     */
    public static final int FILECHOOSER_RESULTCODE = 1;
    public static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 2;
    public ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;
    private void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        mUploadMessage = uploadMsg;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "File Chooser"), FILECHOOSER_RESULTCODE);
    }
    @SuppressLint("NewApi")
    private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg) {
        mUploadMessageForAndroid5 = uploadMsg;
        Intent content = new Intent(Intent.ACTION_GET_CONTENT);
        content.addCategory(Intent.CATEGORY_OPENABLE);
        content.setType("image/*");
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, content);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
    }
    /**
     * 常用几个H5交互
     */
    protected void callback(String jsname){//js无参回调
        if(getWebView()!=null){
            // With jsname "refresh" this evaluates "javascript:refresh()" directly, so the caller
            // must already be on the UI thread; the result is ignored.
            getWebView().evaluateJavascript("javascript:"+ jsname+ "()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {

                }
            });
        }
    }
    /**
     * value is inserted as-is, so strings must be quoted by the caller: value "'ok'" gives
     * name('ok'), value "1" gives name(1); an empty jsname does nothing.
     */
    protected void callback(final String jsname, final String value){//js参数 回调
        if(TextUtils.isEmpty(jsname))return;
        if(getWebView()!=null){
            // Posting to the UI thread lets this be called from JavaScript bridge methods, which
            // WebView runs off the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getWebView().evaluateJavascript("javascript:"+ jsname+ "("+value+")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {

                        }
                    });
                }
            });
        }
    }
    private void loadVideoAD(String slotId,String weburl) {
    }

    protected void shareCallback(int result){

    }
    protected void wechatShareImage(int type, String title, String content, String imageUrl, String extra){

    }
    protected void wechatSharePage(int type, String title, String content, String pageUrl, String... extras){

    }
}
