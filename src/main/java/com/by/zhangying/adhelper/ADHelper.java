/*
 * Sets up the ad module and shows its ads. init copies the app's settings map into AD's static
 * fields, then starts the Pangolin and Tencent SDKs with the app ids it has just stored, so it
 * must run before any show method reads those fields. Each show method builds a per-format helper
 * on the application context and passes the Activity on for display. createPageFactory returns the
 * opening-ad step, which only hands control back.
 */
package com.by.zhangying.adhelper;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.by.zhangying.adhelper.adutil.TTAdManagerHolder;
import com.by.zhangying.adhelper.config.AD;
import com.by.zhangying.adhelper.helper.InformationFlowHelper;
import com.by.zhangying.adhelper.helper.InformationLeftFlowHelper;
import com.by.zhangying.adhelper.helper.ScreenHelper;
import com.qq.e.comm.managers.GDTAdSdk;

import java.util.Map;

/**
 * The ad module's entry point. init takes the app's settings map (keys below); a key that is
 * missing keeps the AD default.
 */
public class ADHelper {
    // Boolean: the Tencent, Pangolin and shop switches (true = on)
    public static final String KEY_TX = "tx";
    public static final String KEY_CSJ = "csj";
    public static final String KEY_TK = "tk";
    // Integer: AD.AD_SHOW_ORDER, 1..5
    public static final String KEY_SHOW_ORDER = "show_order";
    // String: app and slot ids
    public static final String KEY_JRTT_APP_ID = "jrtt_app_id";
    public static final String KEY_JRTT_BANNER_ID = "jrtt_banner_id";
    public static final String KEY_JRTT_INFO_FLOW_ID = "jrtt_info_flow_id";
    public static final String KEY_JRTT_INFO_FLOW_LEFT_ID = "jrtt_info_flow_left_id";
    public static final String KEY_JRTT_SCREEN_ID = "jrtt_screen_id";
    public static final String KEY_TENCENT_APP_ID = "tencent_app_id";
    public static final String KEY_TENCENT_BANNER_ID = "tencent_banner_id";
    public static final String KEY_TENCENT_INFO_FLOW_ID = "tencent_info_flow_id";
    public static final String KEY_TENCENT_INFO_FLOW_LEFT_ID = "tencent_info_flow_left_id";
    public static final String KEY_TENCENT_SCREEN_ID = "tencent_screen_id";

    /**
     * Created eagerly. The show methods are instance methods reached through getInstance, while
     * init and createPageFactory are static.
     */
    private static final ADHelper instance = new ADHelper();

    public static ADHelper getInstance() {
        return instance;
    }

    /**
     * Order matters: setContext runs first so AD holds a context, the fields are set next, and the
     * SDKs start last because TTAdManagerHolder.init reads AD.JRTT_APP_ID and GDTAdSdk is given
     * AD.TENCENT_APP_ID. For example, a map holding only show_order 3 sets AD_SHOW_ORDER to 3 and
     * leaves every id at its previous value.
     */
    public static void init(Context context, Map<String, Object> config) {
        AD.setContext(context);
        AD.AD_Tencent_OFF = get(config, KEY_TX, AD.AD_Tencent_OFF);
        AD.AD_JRTT_OFF = get(config, KEY_CSJ, AD.AD_JRTT_OFF);
        AD.AD_TK_OFF = get(config, KEY_TK, AD.AD_TK_OFF);
        AD.AD_SHOW_ORDER = get(config, KEY_SHOW_ORDER, AD.AD_SHOW_ORDER);
        AD.JRTT_APP_ID = get(config, KEY_JRTT_APP_ID, AD.JRTT_APP_ID);
        AD.JRTT_BANNER_ID = get(config, KEY_JRTT_BANNER_ID, AD.JRTT_BANNER_ID);
        AD.JRTT_INFO_FLOW_ID = get(config, KEY_JRTT_INFO_FLOW_ID, AD.JRTT_INFO_FLOW_ID);
        AD.JRTT_INFO_FLOW_LEFT_ID = get(config, KEY_JRTT_INFO_FLOW_LEFT_ID, AD.JRTT_INFO_FLOW_LEFT_ID);
        AD.JRTT_SCREEN_ID = get(config, KEY_JRTT_SCREEN_ID, AD.JRTT_SCREEN_ID);
        AD.TENCENT_APP_ID = get(config, KEY_TENCENT_APP_ID, AD.TENCENT_APP_ID);
        AD.TENCENT_BANNER_ID = get(config, KEY_TENCENT_BANNER_ID, AD.TENCENT_BANNER_ID);
        AD.TENCENT_INFO_FLOW_ID = get(config, KEY_TENCENT_INFO_FLOW_ID, AD.TENCENT_INFO_FLOW_ID);
        AD.TENCENT_INFO_FLOW_LEFT_ID = get(config, KEY_TENCENT_INFO_FLOW_LEFT_ID, AD.TENCENT_INFO_FLOW_LEFT_ID);
        AD.Tencent_SCREEN_ID = get(config, KEY_TENCENT_SCREEN_ID, AD.Tencent_SCREEN_ID);
        TTAdManagerHolder.init(context.getApplicationContext());
        GDTAdSdk.init(context.getApplicationContext(), AD.TENCENT_APP_ID);
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(Map<String, Object> config, String key, T def) {
        Object value = config.get(key);
        return value != null ? (T) value : def;
    }

    public static PageFactory createPageFactory(Activity activity) {
        return new PageFactory();
    }

    //信息流广告，左右各留 margin dp
    public void showInfoAD(Activity activity, FrameLayout layout, int margin) {
        // The helper is built on the application context, and the Activity is passed only to the
        // show call.
        InformationFlowHelper.create(activity.getApplicationContext()).showInfoAd(layout, margin, activity);
    }

    public void showLeftInfoAD(Activity activity, FrameLayout layout, int margin) {
        // Works like showInfoAD but uses the left-image helper, which takes the Activity before
        // the margin.
        InformationLeftFlowHelper.create(activity.getApplicationContext()).showInfoLeftAd(layout, activity, margin);
    }

    /**
     * Shows a full-screen ad the size of the screen, then calls callback.
     */
    public void showVideoAD(Activity activity, ADCallback callback) {
        // Screen size reaches the helper in dp: a 1080 px wide screen at density 3.0 gives 1080 /
        // 3 + 0.5 = 360.5, which is truncated to 360.
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        ScreenHelper.create(activity.getApplicationContext()).showScreenAD(activity,
                AD.px2dip(activity, dm.widthPixels), AD.px2dip(activity, dm.heightPixels));
        // Runs on the caller's thread as soon as showScreenAD returns, unlike showCoopenAD, which
        // goes through runOnUiThread.
        callback.onFinish();
    }

    public interface ADCallback {
        void onFinish();
    }

    public static class PageFactory {
        /**
         * The opening ad. No ad source here offers one, so the app goes on at once: callback
         * runs once, on the main thread.
         */
        public void showCoopenAD(Activity activity, ADCallback callback) {
            // runOnUiThread calls it at once when already on the main thread, and posts it
            // otherwise.
            activity.runOnUiThread(callback::onFinish);
        }
    }
}
