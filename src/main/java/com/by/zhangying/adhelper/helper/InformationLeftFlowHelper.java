/*
 * Shows one express feed ad from Pangolin or Tencent in a caller's FrameLayout, with its own slot
 * ids and its own turn key "InfoLeft". showInfoLeftAd sets adWidth from the display and
 * orientation, then follows AD.AD_SHOW_ORDER and the stored turn to call showPangolinLeftInfoFlow
 * or showTencentInfoLeftFlow. On the Pangolin side the ad loads, gets its listeners, renders and
 * is added on render success. The Tencent side builds a loader, loads through loadAd and adds the
 * view in renderAd. The current ad of each network sits in a field and is released when a newer
 * one arrives or when destroy() runs.
 */
package com.by.zhangying.adhelper.helper;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.by.zhangying.adhelper.adutil.DownloadConfirmHelper;
import com.by.zhangying.adhelper.adutil.TTAdManagerHolder;
import com.by.zhangying.adhelper.config.AD;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * create() hands out one process-wide instance. Its fields hold the current ad of each network for
 * this slot, so each new request replaces the previous ad.
 */
public class InformationLeftFlowHelper {
    /**
     * Set by the first create() call and never reset, so the helper outlives destroy().
     */
    private static InformationLeftFlowHelper instance = null;
    private String TAG = "InformationLeftFlowHelper";
    private final Context context;
    private final TTAdNative mTTAdNative;
    /**
     * Used only by the Tencent path and written by showInfoLeftAd. Both are 0 before it runs, and
     * adHeight is always set to 0 there.
     */
    private int adWidth;
    private int adHeight;
    private TTNativeExpressAd mExpressTTAd;
    /**
     * Set true on the first active download and never cleared, across all later ads.
     */
    private boolean mExpressHasShowDownloadActive = false;
    private NativeExpressAD mNativeExpressAD;
    private NativeExpressADView mTencentAdView;

    /**
     * Builds the Pangolin loader once per helper. The Tencent loader is rebuilt on each request
     * instead.
     */
    public InformationLeftFlowHelper(Context context) {
        this.context = context;
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
    }

    /**
     * Double-checked lazy creation. Later calls ignore their context and return the first
     * instance.
     */
    public static InformationLeftFlowHelper create(Context context) {
        if (instance == null) {
            synchronized (InformationLeftFlowHelper.class) {
                if (instance == null) {
                    instance = new InformationLeftFlowHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Works out its own width from AD.getScreenWidth rather than from adWidth, so it can be called
     * without showInfoLeftAd first. For example, with 360 dp and margin 16 the width is 328.
     * The height of 0 leaves the size to the width alone.
     */
    public void showPangolinLeftInfoFlow(final FrameLayout adLayout, final Activity activity,int margin) {

        // Uses the screen width in every orientation, while showInfoLeftAd uses the display height
        // in landscape for the Tencent width.
        int screenWidth = AD.getScreenWidth(context);
        float expressViewWidth = AD.px2dip(context,screenWidth) -  margin  * 2;
        float expressViewHeight = 0;

        adLayout.removeAllViews();

        // Images are requested at a fixed 640 by 320, whatever the view width.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AD.JRTT_INFO_FLOW_LEFT_ID)
                .setDownloadType(AD.JRTT_SECOND_SURE)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)  //请求的广告view的大小
                .setImageAcceptedSize(640, 320)
                .build();



        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failure is only logged. The layout was already emptied above, so it stays
                // empty until a later call.
                Log.e(TAG, "onError \uFF1A code = " + code + " message = " + message);

            }

            // Only the first ad is used, held in mExpressTTAd for destroy(); an earlier one is
            // released first. The listeners are bound before render() so the success callback is
            // not missed.
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Log.e(TAG, "onError \uFF1A ads = " + ads.size());
                // An empty list stops here, and the layout stays emptied.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                if (mExpressTTAd != null) {
                    mExpressTTAd.destroy();
                }
                mExpressTTAd = ads.get(0);
                bindAdListener(mExpressTTAd, adLayout,activity);
                mExpressTTAd.render();
            }
        });
    }

    //绑定ExpressView到布局中
    private void bindAdListener(TTNativeExpressAd ad, final FrameLayout adLayout, final Activity activity) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.e(TAG, " pangolin onAdClicked");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.e(TAG, " pangolin onAdShow");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e(TAG, " pangolin onRenderFail : code = " + code + " message = " + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e(TAG, " pangolin onRenderSuccess");
                // Clearing first keeps at most one ad view in the layout. Setting VISIBLE undoes a
                // GONE left by an earlier dislike.
                adLayout.removeAllViews();
                adLayout.addView(view);
                adLayout.setVisibility(View.VISIBLE);
            }
        });
        // Dislike is bound with whatever activity was passed in; there is no null check on it
        // here.
        bindDislike(ad, false,activity,adLayout);
        // Ads that are not download ads stop here and get no download listener.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mExpressHasShowDownloadActive) {
                    mExpressHasShowDownloadActive = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }
        });
    }

    /**
     * Picking a reason empties adLayout and hides it. A later Pangolin render success makes it
     * visible again.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle, Activity activity, final FrameLayout adLayout) {
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                //用户选择不喜欢原因后，移除广告展示
                adLayout.removeAllViews();
                adLayout.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {

            }


        });
    }

    /**
     * Must run after showTencentInfoLeftFlow has built mNativeExpressAD. It sets muted autoplay on
     * Wi-Fi and the auto play policy, then asks for one ad.
     */
    private void loadAd() {
        mNativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI) // WIFI network auto play policy
                .setAutoPlayMuted(true)
                .build());
        //视频广告的播放策略
        mNativeExpressAD.setVideoPlayPolicy(VideoOption.VideoPlayPolicy.AUTO);

        mNativeExpressAD.loadAD(1);
    }

    public void showTencentInfoLeftFlow(final FrameLayout adLayout) {
        // Builds a new loader on every call, sized from the adWidth and adHeight of the last
        // showInfoLeftAd. The layout is not cleared here, so on no ad the old content stays.
        mNativeExpressAD = new NativeExpressAD(context, new ADSize(adWidth, adHeight),
                AD.TENCENT_INFO_FLOW_LEFT_ID, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {


                renderAd(adList, adLayout);
            }


            // No ad, close and the remaining events are ignored, so a failed request leaves the
            // layout as it was.
            @Override
            public void onNoAD(AdError error) {
            }

            @Override
            public void onADClosed(NativeExpressADView ad) {
            }

            // In this class the download confirm listener is attached when the ad is clicked, not
            // before render. It goes on the view held in mTencentAdView at that moment.
            @Override
            public void onADClicked(NativeExpressADView ad) {
                if (mTencentAdView != null && AD.TENCENT_SECOND_SURE) {
                    mTencentAdView.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
                }
            }

            @Override
            public void onADExposure(NativeExpressADView ad) {

            }

            @Override
            public void onADOpenOverlay(NativeExpressADView ad) {
            }

            @Override
            public void onADLeftApplication(NativeExpressADView ad) {

            }

            @Override
            public void onADCloseOverlay(NativeExpressADView ad) {

            }

            @Override
            public void onRenderSuccess(NativeExpressADView ad) {

            }

            @Override
            public void onRenderFail(NativeExpressADView ad) {

            }
        });
        loadAd();
    }

    private void renderAd(List<NativeExpressADView> adList, FrameLayout adLayout) {
        // An empty list returns here and leaves the layout unchanged.
        if (adList.size() <= 0) {
            return;
        }
        // The earlier view is destroyed before the new one replaces it, so only one Tencent ad is
        // held.
        if (mTencentAdView != null) {
            mTencentAdView.destroy();
        }

        mTencentAdView = adList.get(0);

        // Only video ads get the media listener, and its callbacks only log.
        if (mTencentAdView.getBoundData().getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
            mTencentAdView.setMediaListener(mediaListener);
        }
        // The view is added right after render() is called rather than on a render callback. Here
        // no download confirm listener is set before render.
        mTencentAdView.render();
        if (adLayout.getChildCount() > 0) {
            adLayout.removeAllViews();
        }
        adLayout.addView(mTencentAdView);
        adLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Releases both ads and drops their references.
     */
    public void destroy() {
        // Nulling each field means a repeat call does nothing. Views already placed in a layout
        // are left there.
        if (null != mExpressTTAd) {
            mExpressTTAd.destroy();
            mExpressTTAd = null;
        }
        if (mTencentAdView != null) {
            mTencentAdView.destroy();
            mTencentAdView = null;
        }
    }

    /**
     * An instance field, so it is set up when the helper is constructed and exists before any
     * renderAd call, even though it is declared last.
     */
    private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoLoading");
        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long duration) {
            Log.i(TAG, "onVideoReady");
        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
            Log.i(TAG, "onVideoError");
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPageOpen");
        }

        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPageClose");
        }

        @Override
        public void onVideoCached(NativeExpressADView nativeExpressADView) {
        }
    };

    /**
     * Pangolin computes its own width, while Tencent uses the adWidth set here. Portrait uses the
     * display width and landscape the display height, in dp, less twice margin.
     */
    @SuppressWarnings("deprecation")
    public void showInfoLeftAd(FrameLayout adInfoLeft, Activity activity,int margin) {

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = 0;
        int orientation = activity.getResources().getConfiguration().orientation;
        // For example, a 1080 px portrait width at density 3 with a margin of 16 gives 360 - 32 =
        // 328 for the Tencent width.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            width = wm.getDefaultDisplay().getWidth();
        } else {
            width = wm.getDefaultDisplay().getHeight();
        }
        //计算广告banner的宽高
        adWidth = AD.px2dip(context, width) - margin * 2;
        // A height of 0 goes to Tencent. An AD_SHOW_ORDER outside 1 to 5 shows nothing, but
        // adWidth is still updated.
        adHeight = 0;
        //广告展示优先级类型
        switch (AD.AD_SHOW_ORDER) {
            // Alternating, Pangolin first, on the "InfoLeft" key. A stored 0 or 1 picks Pangolin
            // and stores 2; anything else picks Tencent and stores 1. The turn is stored before
            // the on/off flag is checked, so a disabled network's turn shows nothing.
            case 1:
                //交替展示，头条先
                int pangolinFirstTurn = AD.getShareValue("InfoLeft");
                if (pangolinFirstTurn == 0 || pangolinFirstTurn == 1) {
                    AD.setShareValue("InfoLeft", 2);
                    if (AD.AD_JRTT_OFF) {
                        showPangolinLeftInfoFlow(adInfoLeft, activity,margin);
                    }
                } else {
                    AD.setShareValue("InfoLeft", 1);
                    if (AD.AD_Tencent_OFF) {
                        showTencentInfoLeftFlow(adInfoLeft);
                    }
                }
                break;
            // A stored 0 or 2 picks Tencent and stores 1; anything else picks Pangolin and stores
            // 2. Every order shares the same key, so switching orders continues from the value the
            // old one left.
            case 2:
                //交替展示，腾讯先
                int tencentFirstTurn = AD.getShareValue("InfoLeft");
                if (tencentFirstTurn == 0 || tencentFirstTurn == 2) {
                    AD.setShareValue("InfoLeft", 1);
                    if (AD.AD_Tencent_OFF) {
                        showTencentInfoLeftFlow(adInfoLeft);
                    }
                } else {
                    AD.setShareValue("InfoLeft", 2);
                    if (AD.AD_JRTT_OFF) {
                        showPangolinLeftInfoFlow(adInfoLeft, activity,margin);
                    }
                }
                break;
            case 3:
                //只显示头条
                if (AD.AD_JRTT_OFF) {
                    showPangolinLeftInfoFlow(adInfoLeft, activity,margin);
                }
                break;
            case 4:
                //只显示腾讯
                if (AD.AD_Tencent_OFF) {
                    showTencentInfoLeftFlow(adInfoLeft);
                }
                break;
            // A three-step cycle: 0 or 1 picks Pangolin and stores 3; 3 picks Pangolin and stores
            // 2; anything else picks Tencent and stores 1. From 0 the turns go Pangolin, Pangolin,
            // Tencent, then repeat.
            case 5:
                //穿插展示
                int interleavedTurn = AD.getShareValue("InfoLeft");
                if (interleavedTurn == 0 || interleavedTurn == 1) {
                    AD.setShareValue("InfoLeft", 3);
                    if (AD.AD_JRTT_OFF) {
                        showPangolinLeftInfoFlow(adInfoLeft, activity,margin);
                    }
                } else if(interleavedTurn == 3){
                    AD.setShareValue("InfoLeft", 2);
                    if (AD.AD_JRTT_OFF) {
                        showPangolinLeftInfoFlow(adInfoLeft, activity,margin);
                    }
                }else {
                    AD.setShareValue("InfoLeft", 1);
                    if (AD.AD_Tencent_OFF) {
                        showTencentInfoLeftFlow(adInfoLeft);
                    }
                }
                break;
        }

    }
}
