/*
 * Exposes two methods to page script. One opens the detail screen, passing the JSON text and, when
 * present, the header config as extras. The other finishes the hosting activity.
 */
package com.zx.taokesdk.core.util;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.zx.taokesdk.HeadConfig;
import com.zx.taokesdk.core.activity.TKDetailActivity;

/**
 * H5页面调用的原生方法，页面中为 window.base
 */
public class BaseJsUtil {
    private final Activity activity;
    private final HeadConfig headConfig;

    public BaseJsUtil(Activity activity, HeadConfig headConfig) {
        this.activity = activity;
        this.headConfig = headConfig;
    }

    /**
     * 打开商品详情，bean为商品详情(TKDetailBean)的JSON
     */
    @JavascriptInterface
    public void openDetail(String bean) {
        // The JSON is passed on as text, unparsed. JavascriptInterface methods are called on the
        // WebView's own background thread, not on the main thread.
        Intent intent = new Intent(activity, TKDetailActivity.class);
        intent.putExtra("bean", bean);
        if (headConfig != null) {
            intent.putExtra("head", headConfig);
        }
        activity.startActivity(intent);
    }

    /**
     * 关闭当前页面
     */
    @JavascriptInterface
    public void close() {
        activity.finish();
    }
}
