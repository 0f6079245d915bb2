/*
 * init must run after AD.JRTT_APP_ID is set, as ADHelper.init does, and get only returns TTAdSdk's
 * manager.
 */
package com.by.zhangying.adhelper.adutil;

import android.content.Context;

import com.by.zhangying.adhelper.config.AD;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Starts the Pangolin SDK once per process and hands out its manager.
 */
public class TTAdManagerHolder {
    /**
     * Set after the first init. Later calls do nothing, even with another context or app id.
     */
    private static boolean sInit;

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        if (!sInit) {
            TTAdSdk.init(context, new TTAdConfig.Builder().appId(AD.JRTT_APP_ID).build());
            sInit = true;
        }
    }
}
