/*
 * Shows a web page whose url, title, full-screen flag and optional header config come from the
 * launching intent, with a header bar, a progress bar and a back button. initData reads the
 * extras, and initView styles the header, sets up the WebView through the base class and loads the
 * url. Back navigation first walks the WebView history and only then closes the page through
 * onFinish, which returns a result code to the caller. Page events from the base class (progress,
 * title, refresh, close) update the views or reload the same url, and a JavaScript object named
 * activity lets the page ask for a reload.
 */
package com.zx.taokesdk.core.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.by.zhangying.adhelper.R;
import com.zx.taokesdk.HeadConfig;
import com.zx.taokesdk.core.base.TKBaseH5Activity;
import com.zx.taokesdk.core.util.Util;

import org.json.JSONObject;

public class TKH5Activity extends TKBaseH5Activity {

    /**
     * url is reloaded by onPageRefresh and by the page's refresh call, and onRecTitle compares
     * page urls against it.
     */
    private String url = "", title = "";
    private boolean fullScreen = false;
    private String oid = "";

    RelativeLayout mHeadBG;
    LinearLayout titleLayout;
    View holderView;
    ImageView mBack;
    TextView mTitle;
    WebView mWebview;
    ProgressBar mProgress;

    @Override
    protected int getLayoutId() {
        return R.layout.tk_activity_h5;
    }

    @Override
    protected WebView getWebView() {
        return mWebview;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("url")) url = intent.getStringExtra("url");
            // The title is shortened by Util.subStringCN with a limit of 42, the same limit
            // onRecTitle uses for page titles.
            if (intent.hasExtra("title")) title = Util.subStringCN(intent.getStringExtra("title"), 42);
            if (intent.hasExtra("fullScreen")) fullScreen = intent.getBooleanExtra("fullScreen", false);
            if (intent.hasExtra("head")) mHeadConfig = (HeadConfig) intent.getSerializableExtra("head");
        }
    }

    @Override
    protected void initView() {
        super.initView();

        mHeadBG = findViewById(R.id.tk_h5_head_bg);
        titleLayout = findViewById(R.id.tk_h5_title_layout);
        holderView = findViewById(R.id.tk_h5_holder_view);
        mBack = findViewById(R.id.tk_h5_back);
        mBack.setOnClickListener(v -> finish());

        mTitle = findViewById(R.id.tk_h5_title);
        mWebview = findViewById(R.id.tk_h5_webview);
        mProgress = findViewById(R.id.tk_h5_progress);

        // The spacer above the header takes the status bar height only when a header config asks
        // for full screen.
        LinearLayout.LayoutParams hlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mHeadConfig != null && mHeadConfig.isFullScreen() ? statusbar : 0);
        holderView.setLayoutParams(hlp);

        int margin = icsize / 8;
        int size = icsize * 7 / 10;

        if (mHeadConfig != null) {
            if (mHeadConfig.getBgColor() != 0) {
                mHeadBG.setBackgroundColor(mHeadConfig.getBgColor());
            }
            if (mHeadConfig.getTextNormalColor() != 0) {
                mBack.setColorFilter(mHeadConfig.getTextNormalColor());
                mTitle.setTextColor(mHeadConfig.getTextNormalColor());
            }
        }

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
        lp.setMargins(margin, margin, margin * 2, margin);
        mBack.setLayoutParams(lp);
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }


        // fullScreen hides the whole title bar, and errorType then reports 0 instead of 1.
        if (fullScreen) {
            titleLayout.setVisibility(View.GONE);
        }

        // initWebView comes before the clients are set and the url is loaded, so the WebView is
        // configured before the first request.
        initWebView(true);

        mWebview.requestFocus();
        mWebview.setWebChromeClient(chrome);
        mWebview.setWebViewClient(client);
        mWebview.loadUrl(url);
    }

    @Override
    protected void addJavascript() {
        // Methods of JsUtils marked JavascriptInterface become callable from page scripts as
        // activity.
        mWebview.addJavascriptInterface(new JsUtils(), "activity");
    }

    @Override
    protected void onProgress(int newProgress) {
        super.onProgress(newProgress);
        mProgress.setProgress(newProgress);
        // The bar is hidden once loading reaches 100 and shown again for any lower value, so each
        // new navigation brings it back.
        if (newProgress == 100) {
            mProgress.setVisibility(View.GONE);
        } else {
            mProgress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int errorType() {
        return fullScreen ? 0 : 1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Util.loge("requestCode=" + requestCode + "/resultCode=" + resultCode);
    }

    @Override
    public void onBackPressed() {
        if (mWebview != null && mWebview.canGoBack()) {
            mWebview.goBack();
        } else {
            onFinish(0);
        }
    }

    private void onFinish(int state) {
        Intent data = getIntent();
        // The default result code is 424; a caller that sets for_result to true gets its own
        // resultCode extra back instead, or -1 if that extra is missing.
        int resultCode = 424; //sdk页面返回值为424
        if (data != null) {
            // The launching intent itself is returned as the result data, carrying the added state
            // value.
            data.putExtra("state", state);
            if (data.hasExtra("for_result") && data.getBooleanExtra("for_result", false)) {
                resultCode = data.getIntExtra("resultCode", -1);
            }
        }
        setResult(resultCode, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPageRefresh() {
        if (mWebview != null) mWebview.loadUrl(url);
    }

    @Override
    protected void onRecTitle(WebView view, String reTitle) {
        super.onRecTitle(view, reTitle);

        String pageTitle = Util.subStringCN(view.getTitle(), 42);
        if (!TextUtils.isEmpty(pageTitle)) {
            // The bar title changes only on pages whose url does not contain the start url and
            // whose title is not one of two fixed titles, so the start page keeps the title passed
            // in the intent.
            if (!view.getUrl().contains(url)
                    && !pageTitle.equals("月经来了")
                    && !pageTitle.toLowerCase().equals("meetyou")
            ) {
                mTitle.setText(pageTitle);
            }

        }
    }

    @Override
    protected void onPageClose() {
        super.onPageClose();
        // Closing a page follows the back path, so the WebView history is walked before the
        // activity finishes.
        onBackPressed();
    }


    private void searchShopTitle(String shopTitle) {
        if (TextUtils.isEmpty(shopTitle)) return;
        if (getWebView() != null) {
            // quote the value so it is passed to the page as a plain string literal
            getWebView().evaluateJavascript("javascript:postSerach(" + JSONObject.quote(shopTitle) + ")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {

                }
            });
        }
    }

    private void refreshData() {
        if (mWebview != null) {
            mWebview.evaluateJavascript("javascript:postInfo()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {

                }
            });
        }
    }

    private class JsUtils {
        @JavascriptInterface
        public void refresh() {
            if (mWebview != null) {
                // Bridge methods are not called on the UI thread, so the reload is posted to it
                // before touching the WebView.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mWebview.loadUrl(url);
                    }
                });
            }
        }
    }
}
