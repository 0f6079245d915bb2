/*
 * Loads and immediately shows a full-screen ad from one of two networks: a Pangolin full-screen
 * video through TTAdNative, or a Tencent unified interstitial. showScreenAD picks the network from
 * AD.AD_SHOW_ORDER and a turn value stored under the "SCREEN" key, which it advances before each
 * show. Each load path registers a listener that shows the ad as soon as the network reports it
 * loaded, so nothing is preloaded ahead of the request. The current ad objects live in fields
 * shared by the load, show and release methods, and destroyAd drops them.
 */
package com.by.zhangying.adhelper.helper;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.by.zhangying.adhelper.adutil.DownloadConfirmHelper;
import com.by.zhangying.adhelper.config.AD;
import com.by.zhangying.adhelper.dialog.DislikeDialog;
import com.by.zhangying.adhelper.util.TToast;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.util.AdError;

import java.util.Locale;

public class ScreenHelper {
    /**
     * Application-wide context used by setVideoOption to reach the connectivity service; the
     * activities passed to the public methods are used for loading and showing.
     */
    private final Context context;
    private String TAG="ScreenHelper";
    /**
     * Shared instance returned by create; only the context of the first create call is ever kept.
     */
    private static ScreenHelper instance;

    public ScreenHelper(Context context) {
        this.context = context;
    }

    /**
     * Double-checked lock so concurrent first calls build one instance; later calls return it and
     * ignore their context argument. The public constructor still allows separate instances that
     * do not share this one's ad fields.
     */
    public static ScreenHelper create(Context context){
        if(instance==null){
            synchronized (ScreenHelper.class){
                if(instance==null){
                    instance=new ScreenHelper(context);
                }
            }
        }
        return instance;
    }

    private TTAdNative mTTAdNative;
    private TTFullScreenVideoAd mTTAd;

    private UnifiedInterstitialAD mInterstitialAd;

    /**
     * 加载穿山甲全屏视频广告,加载完成后展示
     */
    public void showPangolinScreen(Activity activity, int viewWidthDp, int viewHeightDp) {
        // A new TTAdNative is built from the given activity on every call, so the load below is
        // always tied to the current activity.
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        loadExpressAd(activity, viewWidthDp, viewHeightDp);
    }


    private void loadExpressAd(Activity activity, int viewWidthDp, int viewHeightDp) {
        // Portrait maps to VERTICAL; landscape and any other reported orientation fall through to
        // HORIZONTAL.
        int orientation=TTAdConstant.HORIZONTAL;
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            orientation=TTAdConstant.VERTICAL;
        }
        // Requests a single ad sized to the caller's width and height in dp, using the
        // download-confirmation type and slot id from AD.
        AdSlot adSlot=new AdSlot.Builder()
                .setDownloadType(AD.JRTT_SECOND_SURE)
                .setCodeId(AD.JRTT_SCREEN_ID)
                .setAdCount(1)
                .setSupportDeepLink(true)
                .setOrientation(orientation)
                .setExpressViewAcceptedSize(viewWidthDp,viewHeightDp)
                .build();
        // Loading is asynchronous; errors are only logged, so a failed load shows nothing and
        // gives the caller no signal.
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener(){
            @Override
            public void onError(int code, String message) {
                Log.e("screen load error:",code+":"+message);
            }
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                Log.e("screen:","onFullScreenVideoAdLoad---------ads");
                // A null ad ends the callback quietly, leaving any previously stored mTTAd in
                // place.
                if (ttFullScreenVideoAd == null){
                    return;
                }
                mTTAd=ttFullScreenVideoAd;
                // Shows right after the load callback rather than waiting for
                // onFullScreenVideoCached, so playback may start before the video is fully cached.
                showAd(activity);
            }

            @Override
            public void onFullScreenVideoCached() {
                Log.e("screen:","onFullScreenVideoCached---------");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                Log.e("screen:","onFullScreenVideoCached---------ttFullScreenVideoAd");
            }
        });
    }

    private void showAd(Activity activity) {
        if(mTTAd!=null) {
            // Shows with the GAME_GIFT_BONUS scene and no extra scene string.
            mTTAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }else {
            TToast.show(activity,"请先加载广告");
        }
    }

    /**
     * 注册不喜欢原因
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle,Activity activity) {
        // With customStyle, the app's own DislikeDialog is attached, but only when the ad supplies
        // at least one filter word; otherwise the method returns with neither a dialog nor a
        // callback bound.
        if (customStyle) {
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }
            final DislikeDialog dislikeDialog = new DislikeDialog(activity, dislikeInfo);
            // The item and personalization handlers are empty, so choosing a reason in the custom
            // dialog has no effect in this class.
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                }
            });
            dislikeDialog.setOnPersonalizationPromptClick(new DislikeDialog.OnPersonalizationPromptClick() {
                @Override
                public void onClick(PersonalizationPrompt personalizationPrompt) {
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        // Default style: the SDK shows its own dislike UI, and only a selection produces a
        // thank-you toast; showing and cancelling do nothing.
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
            }
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                TToast.show(activity, "\t\t\t\t\t\t\t感谢您的反馈!\t\t\t\t\t\t" +"\n" +
                        "我们将为您带来更优质的广告体验",3);
            }
            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 加载腾讯插屏广告
     */
    public void showTencentScreen(Activity activity) {
        // Closes and destroys any earlier interstitial before building a new one, so at most one
        // Tencent ad is held by this helper.
        if (null != mInterstitialAd) { // 在loadAD前destroy掉之前的广告
            mInterstitialAd.close();
            mInterstitialAd.destroy();
            mInterstitialAd = null;
        }

        // 1.初始化UnifiedInterstitialAD
        mInterstitialAd = new UnifiedInterstitialAD(activity,AD.TENCENT_APP_ID, AD.Tencent_SCREEN_ID, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // The listener reads the mInterstitialAd field rather than the ad it was created
                // with, so a later showTencentScreen or destroyAd changes which ad these callbacks
                // act on.
                Log.e(TAG, "tencent onADReceive" );
                // 广告包含视频的情况下设置视频监听
                if (mInterstitialAd.getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
                    // The media listener only logs video lifecycle events and is attached only
                    // when the received ad is a native video.
                    mInterstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {

                        @Override
                        public void onVideoInit() {
                            Log.e(TAG, "tencent onVideoInit" );
                        }

                        @Override
                        public void onVideoLoading() {
                            Log.e(TAG, "tencent onVideoLoading" );
                        }

                        @Override
                        public void onVideoReady(long videoDuration) {
                            Log.e(TAG, "tencent onVideoReady :videoDuration = " + videoDuration);
                        }

                        @Override
                        public void onVideoStart() {
                            Log.e(TAG, "tencent onVideoStart" );
                        }

                        @Override
                        public void onVideoPause() {
                            Log.e(TAG, "tencent onVideoPause" );
                        }

                        @Override
                        public void onVideoComplete() {
                            Log.e(TAG, "tencent onVideoComplete" );
                        }

                        @Override
                        public void onVideoError(AdError adError) {
                            Log.e(TAG, "tencent onVideoError : "+" code = " + adError.getErrorCode()+", msg = "+adError.getErrorMsg());
                        }

                        @Override
                        public void onVideoPageOpen() {
                            Log.e(TAG, "tencent onVideoPageOpen" );

                        }

                        @Override
                        public void onVideoPageClose() {
                            Log.e(TAG, "tencent onVideoPageClose" );
                        }
                    });
                }
                // 2.展示广告
                if (mInterstitialAd != null) {
                    // Shows as a popup as soon as the ad is received, which is what makes a single
                    // showTencentScreen call both load and display.
                    mInterstitialAd.showAsPopupWindow();
                }
            }

            @Override
            public void onVideoCached() {
                Log.e(TAG, "tencent onVideoCached" );
            }

            @Override
            public void onNoAD(AdError adError) {
                // A missing ad is only logged, with the network's error code and message.
                String log = String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                        adError.getErrorCode(), adError.getErrorMsg());
                Log.e(TAG, "tencent onNoAD : " + log);
            }

            @Override
            public void onADOpened() {
                // Logs the ad's eCPM and eCPM level when it opens.
                Log.e(TAG, "tencent onADOpened : eCPM = " + mInterstitialAd.getECPM() + " , eCPMLevel = " + mInterstitialAd.getECPMLevel());
            }

            @Override
            public void onADExposure() {
                Log.e(TAG, "tencent onADExposure  " );
            }

            @Override
            public void onADClicked() {
                // When AD.TENCENT_SECOND_SURE is set, the shared download-confirmation listener is
                // attached on click.
                if(mInterstitialAd!=null){
                    if(AD.TENCENT_SECOND_SURE) {
                        mInterstitialAd.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
                    }
                }
                // Here mInterstitialAd is dereferenced even when the check above found it null.
                Log.e(TAG, "tencent onADClicked " + ( null != mInterstitialAd.getExt() ? mInterstitialAd.getExt().get("clickUrl") : ""));
            }

            @Override
            public void onADLeftApplication() {
                Log.e(TAG, "tencent onADLeftApplication  " );
            }

            @Override
            public void onADClosed() {
                Log.e(TAG, "tencent onADClosed  " );
                // Closing only closes the ad; it is destroyed on the next showTencentScreen or in
                // destroyAd.
                if (mInterstitialAd != null) {
                    mInterstitialAd.close();
                }
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {
            }
        });

        // 3.设置视频播放时相关配置，需要在loadAD前配置
        setVideoOption();

        // 4.拉取广告
        mInterstitialAd.loadAD();
    }

    /**
     * 播放视频时相关配置
     *<p>
     * 视频自动播放策略
     * 视频自动播放以及用户主动点击始终播放时，是否静音
     * 设置允许播放视频的最大时长（单位：秒）
     * 设置允许播放视频的最小时长（单位：秒）
     * 视频播放的网络条件(在什么条件下可以自动播放视频)
     */
    private void setVideoOption() {
        // 设置视频播放配置
        final VideoOption videoOption = new VideoOption.Builder()
                // 视频自动播放策略，可选三种（默认为AutoPlayPolicy.WIFI）
                // AutoPlayPolicy.WIFI：只在 Wifi 环境下自动播放视频
                // AutoPlayPolicy.ALWAYS：无论在 Wifi 环境还是移动网络环境下都自动播放视频
                // AutoPlayPolicy.NEVER：任何环境下都不自动播放视频
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)
                // 视频自动播放以及用户主动点击始终播放时，是否静音
                .setAutoPlayMuted(true)
                // 详情页视频始终是否静音
                .setDetailPageMuted(true)
                .build();
        // Must run after the UnifiedInterstitialAD is constructed and before loadAD, since it
        // configures the mInterstitialAd field that the load then uses.
        mInterstitialAd.setVideoOption(videoOption);

        //5.设置视频的最大时长和最小时长
        mInterstitialAd.setMinVideoDuration(5);
        // With the minimum of 5 set above, only videos between 5 and 15 seconds are allowed.
        mInterstitialAd.setMaxVideoDuration(15);// 设置允许播放视频的最大时长（单位：秒）

        //6.设置视频播放的网络条件
        int videoPlayPolicy;
        // 只有在wifi环境才自动播放视频(1)，其他环境手动播放(2)
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Checks only the Wi-Fi network; a null result (no Wi-Fi network type on the device) or a
        // disconnected Wi-Fi both take the else branch.
        NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (null != info && info.isConnected()) {
            // AUTO is chosen only while Wi-Fi is connected; this is decided once per load and not
            // updated if the network changes later.
            videoPlayPolicy = VideoOption.VideoPlayPolicy.AUTO;
        } else {
            videoPlayPolicy = 2;
        }
        mInterstitialAd.setVideoPlayPolicy(videoPlayPolicy);

    }

    /**
     * Drops the Pangolin ad's reference without destroying it. The Tencent ad is destroyed and its
     * reference dropped, so a later showTencentScreen does not close and destroy it a second time.
     */
    public void destroyAd(){
        if(mTTAd!=null){
            mTTAd=null;
        }
        if(mInterstitialAd!=null){
            mInterstitialAd.destroy();
            mInterstitialAd=null;
        }
    }

    /**
     * 显示全屏广告，跟设置的广告轮询顺序有关
     */
    public void showScreenAD(Activity activity, int viewWidthDp, int viewHeightDp) {
        // Orders 1, 2 and 5 share the persisted "SCREEN" turn value; orders 3 and 4 always use one
        // network; any other order value shows nothing. The turn advances even when the chosen
        // network's flag is false, so that turn is skipped rather than handed to the other
        // network.
        switch (AD.AD_SHOW_ORDER) {
            case 1://交替
                // Alternates with Pangolin first: a stored 0 (no value yet) or 1 shows Pangolin
                // and stores 2; a stored 2 shows Tencent and stores 1. Starting from 0 this gives
                // Pangolin, Tencent, Pangolin, and so on.
                int pangolinFirstTurn=AD.getShareValue("SCREEN");
                if(pangolinFirstTurn==0||pangolinFirstTurn==1){
                    AD.setShareValue("SCREEN", 2);
                    if(AD.AD_JRTT_OFF){
                        showPangolinScreen(activity, viewWidthDp, viewHeightDp);
                    }
                }else{
                    AD.setShareValue("SCREEN", 1);
                    if(AD.AD_Tencent_OFF){
                        showTencentScreen(activity);
                    }
                }
                break;
            case 2:
                // Mirror of order 1 with Tencent first: 0 or 2 shows Tencent and stores 1; any
                // other value shows Pangolin and stores 2.
                int tencentFirstTurn=AD.getShareValue("SCREEN");
                if(tencentFirstTurn==0||tencentFirstTurn==2){
                    AD.setShareValue("SCREEN", 1);
                    if(AD.AD_Tencent_OFF){
                        showTencentScreen(activity);
                    }
                }else {
                    AD.setShareValue("SCREEN", 2);
                    if(AD.AD_JRTT_OFF){
                        showPangolinScreen(activity, viewWidthDp, viewHeightDp);
                    }
                }
                break;
            case 3:
                // Order 3 shows only Pangolin, and only while AD.AD_JRTT_OFF is true.
                if (AD.AD_JRTT_OFF) {
                    showPangolinScreen(activity, viewWidthDp, viewHeightDp);
                }
                break;
            case 4:
                // Order 4 shows only Tencent, and only while AD.AD_Tencent_OFF is true.
                if(AD.AD_Tencent_OFF){
                    showTencentScreen(activity);
                }
                break;
            case 5:
                // Two Pangolin turns then one Tencent: 0 or 1 shows Pangolin and stores 3; 3 shows
                // Pangolin and stores 2; any other value shows Tencent and stores 1. Starting from
                // 0 this gives Pangolin, Pangolin, Tencent, Pangolin, Pangolin, Tencent.
                int interleavedTurn=AD.getShareValue("SCREEN");
                if(interleavedTurn==0||interleavedTurn==1){
                    AD.setShareValue("SCREEN", 3);
                    if(AD.AD_JRTT_OFF){
                        showPangolinScreen(activity, viewWidthDp, viewHeightDp);
                    }
                }else if(interleavedTurn==3){
                    AD.setShareValue("SCREEN", 2);
                    if(AD.AD_JRTT_OFF){
                        showPangolinScreen(activity, viewWidthDp, viewHeightDp);
                    }
                }else {
                    AD.setShareValue("SCREEN", 1);
                    if(AD.AD_Tencent_OFF){
                        showTencentScreen(activity);
                    }
                }
                break;
        }
    }
}
