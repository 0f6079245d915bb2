package com.by.zhangying.adhelper.config;

import android.content.Context;

/**
 * Ad settings filled by ADHelper.init, plus the small utilities the helpers share. The two
 * "_OFF" switches mean on when true.
 */
public class AD {
    // 1 交替(头条先) 2 交替(腾讯先) 3 只显示头条 4 只显示腾讯 5 穿插展示
    public static int AD_SHOW_ORDER = 1;
    /**
     * ADHelper.init writes these from the tx, csj and tk keys.
     */
    public static boolean AD_JRTT_OFF;
    public static boolean AD_Tencent_OFF;
    public static boolean AD_TK_OFF;

    public static String JRTT_APP_ID;
    public static String JRTT_BANNER_ID;
    public static String JRTT_INFO_FLOW_ID;
    public static String JRTT_INFO_FLOW_LEFT_ID;
    public static String JRTT_SCREEN_ID;
    // TTAdConstant.DOWNLOAD_TYPE_POPUP(1) / DOWNLOAD_TYPE_NO_POPUP(0)
    public static int JRTT_SECOND_SURE = 1;

    public static String TENCENT_APP_ID;
    public static String TENCENT_BANNER_ID;
    public static String TENCENT_INFO_FLOW_ID;
    public static String TENCENT_INFO_FLOW_LEFT_ID;
    public static String Tencent_SCREEN_ID;
    public static boolean TENCENT_SECOND_SURE = true;

    private static final String SP_NAME = "ad_helper";
    /**
     * This holds the application context, so keeping it static holds no Activity.
     */
    private static Context context;

    /**
     * This must run before getShareValue or setShareValue, or those throw on a null context.
     */
    public static void setContext(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * The rotation counter saved under key, 0 when nothing is saved yet.
     */
    public static int getShareValue(String key) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static void setShareValue(String key, int value) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    /**
     * Rounds half up for non-negative values. For example, 1080 px at density 2.75 is 392.7, plus
     * 0.5, giving 393.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
