package com.sydalix.camerayq.ad.util;

import com.by.zhangying.adhelper.ADHelper;
import com.sydalix.camerayq.entity.ImageBean;
import com.sydalix.camerayq.entity.PhotoList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keys of the stored flags, the ad switches the launcher sets, and the picture lists the screens
 * share.
 */
public class Constants {

    /** Stored true once the user agreed to the policy. */
    public static final String IS_FIRST_START = "is_first_start";
    /** Stored true once the guide pages were walked through. */
    public static final String IS_GUIDE = "is_guide";

    /** Ad and shop switches: true means on. They stay off until the switch answers. */
    public static boolean AD_Tencent_OFF = false;
    /**
     * These are read when getADMap runs. A map built before the switch answers carries false for
     * all three, and ADHelper.init writes that over AD's values.
     */
    public static boolean AD_JRTT_OFF = false;
    public static boolean AD_TK_OFF = false;

    /** The media store pictures (paths and beans), scanned once per process. */
    public static boolean isFinish;
    public static List<String> imageList;
    public static List<ImageBean> imageBeans;

    /** The works, as a flat list and grouped by day as the works list shows them. */
    public static List<PhotoList> imgList;
    /**
     * ImageFragment reads this by index, so pages must be created against the current grouping.
     */
    public static ArrayList<ArrayList<PhotoList>> mgroupList = new ArrayList<>();

    /**
     * The switches and ad ids handed to ADHelper.init. The ids are kept out of the source, like the
     * switch app id.
     */
    public static Map<String, Object> getADMap() {
        // Each call makes a new map, so the caller may change it. There is no show_order key, so
        // AD.AD_SHOW_ORDER is left as it is.
        Map<String, Object> map = new HashMap<>();
        map.put(ADHelper.KEY_TX, AD_Tencent_OFF);
        map.put(ADHelper.KEY_CSJ, AD_JRTT_OFF);
        map.put(ADHelper.KEY_TK, AD_TK_OFF);
        map.put(ADHelper.KEY_JRTT_APP_ID, "YOUR_JRTT_APP_ID");
        map.put(ADHelper.KEY_JRTT_BANNER_ID, "YOUR_JRTT_BANNER_ID");
        map.put(ADHelper.KEY_JRTT_INFO_FLOW_ID, "YOUR_JRTT_INFO_FLOW_ID");
        map.put(ADHelper.KEY_JRTT_INFO_FLOW_LEFT_ID, "YOUR_JRTT_INFO_FLOW_LEFT_ID");
        map.put(ADHelper.KEY_JRTT_SCREEN_ID, "YOUR_JRTT_SCREEN_ID");
        map.put(ADHelper.KEY_TENCENT_APP_ID, "YOUR_TENCENT_APP_ID");
        map.put(ADHelper.KEY_TENCENT_BANNER_ID, "YOUR_TENCENT_BANNER_ID");
        map.put(ADHelper.KEY_TENCENT_INFO_FLOW_ID, "YOUR_TENCENT_INFO_FLOW_ID");
        map.put(ADHelper.KEY_TENCENT_INFO_FLOW_LEFT_ID, "YOUR_TENCENT_INFO_FLOW_LEFT_ID");
        map.put(ADHelper.KEY_TENCENT_SCREEN_ID, "YOUR_TENCENT_SCREEN_ID");
        return map;
    }
}
