/*
 * Chooses whether Pangolin or Tencent fills a feed ad slot, loads one express ad from that network
 * and places the view in a caller's FrameLayout. showInfoAd is the entry point. It sets adWidth
 * and adHeight from the display and orientation, then reads and writes the shared value "INFO" to
 * pick a network under AD.AD_SHOW_ORDER. Pangolin runs through showPangolinInfoFlow, the load
 * callback, bindAdListener and render(), and its view is added in onRenderSuccess. Tencent runs
 * through showTencentInfoFlow, loadAd, onADLoaded and renderAd. The newest ad of each network is
 * held in a field, so a later ad or destroy() can release it.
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
 * One shared instance per process comes from create(). Both networks keep their state in its
 * fields, so each new request for the slot replaces the ad left by the previous one.
 */
public class InformationFlowHelper {
    /**
     * Set by the first create() call and never cleared. destroy() releases the ads, but the helper
     * itself stays.
     */
    private static InformationFlowHelper instance = null;
    private String TAG = "InformationFlowHelper";
    /**
     * The Context from the first create() call. It builds the Tencent loader, gets the window
     * service and feeds the px2dip conversion.
     */
    private final Context context;
    private final TTAdNative mTTAdNative;
    /**
     * Width and height for the Tencent ad, written only by showInfoAd. Both are 0 until it runs,
     * and showInfoAd always sets adHeight to 0.
     */
    private int adWidth;
    private int adHeight;
    /**
     * The current Pangolin ad, replaced on each load and released by destroy().
     */
    private TTNativeExpressAd mExpressTTAd;
    private boolean mExpressHasShowDownloadActive = false;
    private NativeExpressAD mNativeExpressAD;
    /**
     * The current Tencent view, replaced in renderAd and released by destroy().
     */
    private NativeExpressADView mTencentAdView;

    /**
     * Creates the Pangolin loader once per helper, while showTencentInfoFlow builds a new Tencent
     * loader on every request.
     */
    public InformationFlowHelper(Context context) {
        this.context = context;
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
    }

    /**
     * Double-checked lazy creation. Only the first call's context is kept, and later calls return
     * the same helper whatever context they pass.
     */
    public static InformationFlowHelper create(Context context) {
        if (instance == null) {
            synchronized (InformationFlowHelper.class) {
                if (instance == null) {
                    instance = new InformationFlowHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Asks Pangolin for one express feed ad and shows it in adLayout once it renders. The layout
     * is cleared at once, before the request returns. If loading or rendering fails, the layout
     * stays empty.
     */
    public void showPangolinInfoFlow(final FrameLayout adLayout, final Activity activity, float expressWidth, float expressHeight) {
        adLayout.removeAllViews();
        // The image size keeps a 1.78 ratio: an expressWidth of 328 gives 328 by 184 after the int
        // cast (328 / 1.78 = 184.27).
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AD.JRTT_INFO_FLOW_ID)    //广告位id
                .setDownloadType(AD.JRTT_SECOND_SURE)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressWidth ,expressHeight)  //请求的广告view的大小
                .setImageAcceptedSize((int)expressWidth,(int)(expressWidth / 1.78))
                .build();
        //调用feed广告异步请求接口
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load failure is only logged. Nothing is retried, and the layout keeps the
                // empty state it was given above.
                Log.e(TAG, "onError \uFF1A code = " + code + " message = " + message);
            }


            // Only the first ad is used, because the slot asks for a count of 1. It is kept in
            // mExpressTTAd so that destroy() can release it; an earlier ad is released first. The
            // listeners are bound before render(), so that onRenderSuccess is caught.
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Log.e(TAG, "onNativeExpressAdLoad \uFF1A ads = " + ads.size());
                if (ads == null || ads.size() <= 0) {
                    return;
                }
                if (mExpressTTAd != null) {
                    mExpressTTAd.destroy();
                }
                mExpressTTAd = ads.get(0);
                bindAdListener(mExpressTTAd, adLayout, activity);
                mExpressTTAd.render();
            }
        });
    }

    /**
     * Only onRenderSuccess and a dislike choice change the layout; clicks, shows and render
     * failures are just logged.
     */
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
        //dislike设置
        if (activity != null) {
            // With a null activity no dislike callback is set, so this ad offers no way to be
            // dismissed from here.
            bindDislike(ad, activity, adLayout);
        }
        //下载类广告设置下载回调
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            // Only ads of the download interaction type get the download listener.
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // The flag is set on the first active download and stays true for the life of the
                // helper, across later ads.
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
     * Picking a dislike reason empties adLayout and hides it. It stays hidden until a later
     * Pangolin render success sets it visible again.
     */
    private void bindDislike(TTNativeExpressAd ad, Activity activity, final FrameLayout adLayout) {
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
     * renderAd attaches this only to Tencent video ads. Its callbacks only log and never touch the
     * layout.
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

    //拉取广告
    private void loadAd() {
        // Needs mNativeExpressAD already built by showTencentInfoFlow. The video options are set
        // before loadAD, so they are in place for this request.
        mNativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI) // WIFI network auto play policy
                .setAutoPlayMuted(true)
                .build());
        //视频广告的播放策略
        mNativeExpressAD.setVideoPlayPolicy(VideoOption.VideoPlayPolicy.AUTO);

        // Asks for one ad; the result arrives in onADLoaded, which passes it to renderAd.
        mNativeExpressAD.loadAD(1);
    }

    public void showTencentInfoFlow(final FrameLayout adLayout) {
        // Builds a new loader on every call, sized from the adWidth and adHeight of the last
        // showInfoAd. The layout is not cleared here, so it keeps its old content until renderAd
        // replaces it.
        mNativeExpressAD = new NativeExpressAD(context, new ADSize(adWidth, adHeight),
                AD.TENCENT_INFO_FLOW_ID, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {


                renderAd(adList, adLayout);
            }


            // No-ad and all later events are ignored, so after a failed request the layout still
            // shows what it held before.
            @Override
            public void onNoAD(AdError error) {
            }

            @Override
            public void onADClosed(NativeExpressADView ad) {
            }

            @Override
            public void onADClicked(NativeExpressADView ad) {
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
        // The earlier view is destroyed before the new one is stored, so the helper holds only one
        // Tencent ad.
        if (mTencentAdView != null) {
            mTencentAdView.destroy();
        }

        mTencentAdView = adList.get(0);

        if (mTencentAdView.getBoundData().getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
            mTencentAdView.setMediaListener(mediaListener);
        }
        // The download confirm step is attached before render, and only when
        // AD.TENCENT_SECOND_SURE is true.
        if (mTencentAdView != null && AD.TENCENT_SECOND_SURE) {
            mTencentAdView.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
        }
        // Unlike the Pangolin path, the view goes into the layout right after render() is called,
        // without waiting for a render callback.
        mTencentAdView.render();
        if (adLayout.getChildCount() > 0) {
            adLayout.removeAllViews();
        }
        adLayout.addView(mTencentAdView);
        adLayout.setVisibility(View.VISIBLE);
    }

    //释放广告
    public void destroy() {
        // Each field is set to null after release, so a second call does nothing. Views already
        // added to a layout stay there.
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
     * Sizes the slot from the display, then picks a network by AD.AD_SHOW_ORDER. An order outside
     * 1 to 5 matches no case and shows nothing, but adWidth is still updated.
     */
    @SuppressWarnings("deprecation")
    public void showInfoAd(FrameLayout adInfo, int margin, Activity activity) {

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = 0;
        // In portrait this uses the display width, and in landscape the display height. For
        // example, with a 1080 px width at density 3 and margin 16: 360 - 32 = 328 dp.
        int orientation = activity.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            width = wm.getDefaultDisplay().getWidth();
        } else {
            width = wm.getDefaultDisplay().getHeight();
        }
        //计算广告banner的宽高
        adWidth = AD.px2dip(context, width) - margin * 2;
        // A height of 0 goes to both networks. For Pangolin it becomes the express view height.
        adHeight = 0;
        //广告展示优先级类型
        switch (AD.AD_SHOW_ORDER) {
            // Alternating, Pangolin first. A stored 0 or 1 picks Pangolin and stores 2; any other
            // value picks Tencent and stores 1. From 0 the turns go Pangolin, Tencent, Pangolin.
            // The turn is stored before the on/off flag is checked, so a disabled network's turn
            // passes with no ad.
            case 1:
                //交替展示，头条先
                int pangolinFirstTurn = AD.getShareValue("INFO");
                if (pangolinFirstTurn == 0 || pangolinFirstTurn == 1) {
                    AD.setShareValue("INFO", 2);
                    if (AD.AD_JRTT_OFF) {
                        showPangolinInfoFlow(adInfo, activity, adWidth, adHeight);
                    }
                } else {
                    AD.setShareValue("INFO", 1);
                    if (AD.AD_Tencent_OFF) {
                        showTencentInfoFlow(adInfo);
                    }
                }
                break;
            // The mirror of case 1. A stored 0 or 2 picks Tencent and stores 1; anything else
            // picks Pangolin and stores 2. Every order shares the "INFO" key, so after
            // AD_SHOW_ORDER changes the rotation carries on from the value the old order left.
            case 2:
                //交替展示，腾讯先
                int tencentFirstTurn = AD.getShareValue("INFO");
                if (tencentFirstTurn == 0 || tencentFirstTurn == 2) {
                    AD.setShareValue("INFO", 1);
                    if (AD.AD_Tencent_OFF) {
                        showTencentInfoFlow(adInfo);
                    }
                } else {
                    AD.setShareValue("INFO", 2);
                    if (AD.AD_JRTT_OFF) {
                        showPangolinInfoFlow(adInfo, activity, adWidth, adHeight);
                    }
                }
                break;
            case 3:
                //只显示头条
                if (AD.AD_JRTT_OFF) {
                    showPangolinInfoFlow(adInfo, activity, adWidth, adHeight);
                }
                break;
            case 4:
                //只显示腾讯
                if (AD.AD_Tencent_OFF) {
                    showTencentInfoFlow(adInfo);
                }
                break;
            // A three-step cycle that uses a third stored value. 0 or 1 picks Pangolin and stores
            // 3; 3 picks Pangolin and stores 2; anything else picks Tencent and stores 1. From 0
            // the turns go Pangolin, Pangolin, Tencent, then repeat.
            case 5:
                //穿插展示
                int interleavedTurn = AD.getShareValue("INFO");
                if (interleavedTurn == 0 || interleavedTurn == 1) {
                    AD.setShareValue("INFO", 3);
                    if (AD.AD_JRTT_OFF) {
                        showPangolinInfoFlow(adInfo, activity, adWidth, adHeight);
                    }
                } else if(interleavedTurn == 3){
                    AD.setShareValue("INFO", 2);
                    if (AD.AD_JRTT_OFF) {
                        showPangolinInfoFlow(adInfo, activity, adWidth, adHeight);
                    }
                }else {
                    AD.setShareValue("INFO", 1);
                    if (AD.AD_Tencent_OFF) {
                        showTencentInfoFlow(adInfo);
                    }
                }
                break;
        }
    }
}
