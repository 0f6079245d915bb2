/*
 * Loads a banner ad into a caller-supplied FrameLayout from one of two SDKs: the bytedance open ad
 * SDK through TTAdNative, or the Tencent UnifiedBannerView. showBannerAD picks the network from
 * AD.AD_SHOW_ORDER and a turn counter kept under the key "BANNER" through AD.getShareValue and
 * AD.setShareValue. It then calls showPangolinBanner or showTencentBanner, and each of these
 * clears the layout first. The current ad objects stay in fields so that the next load, destroyAd
 * or destroy can release them. A shared instance is handed out by create.
 */
package com.by.zhangying.adhelper.helper;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.by.zhangying.adhelper.adutil.DownloadConfirmHelper;
import com.by.zhangying.adhelper.adutil.TTAdManagerHolder;
import com.by.zhangying.adhelper.config.AD;
import com.by.zhangying.adhelper.dialog.DislikeDialog;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Locale;

public class BannerHelper {
    private String TAG = "BannerHelper";
    private final Context context;
    private UnifiedBannerView tencentBannerView; //腾讯横幅

    //穿山甲
    private TTAdNative mTTAdNative;
    /**
     * The last loaded express ad. It is destroyed and replaced when a new ad loads, and destroy()
     * nulls it.
     */
    private TTNativeExpressAd mBannerTTAd;

    /**
     * Shared instance. It keeps the context from the first create call for its whole life.
     */
    private static BannerHelper instance;

    public BannerHelper(Context context) {
        this.context = context;
    }

    /**
     * Lazily builds the shared instance under a class lock. Later calls return it and ignore their
     * context argument. The constructor is public, so callers can still make separate helpers.
     */
    public static BannerHelper create(Context context) {
        if (instance == null) {
            synchronized (BannerHelper.class) {
                if (instance == null) {
                    instance = new BannerHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * 穿山甲横幅广告
     */
    public void showPangolinBanner(FrameLayout bannerLayout, Activity activity) {
        // Clearing up front means the old banner is gone even when the new load fails or returns
        // nothing.
        bannerLayout.removeAllViews();
        // The native loader is created once from the stored context and reused on later calls.
        if (this.mTTAdNative == null) {
            this.mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        }
        // The requested express size is in dp. Portrait uses the full screen width, and landscape
        // uses half of it. Height is width/7, so if px2dip gives 360 then the height is about
        // 51.4.
        float expressWidth;
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            expressWidth = AD.px2dip(context, AD.getScreenWidth(context));
        } else {
            expressWidth = AD.px2dip(context, (AD.getScreenWidth(context))) / 2;
        }
        float expressHeight = expressWidth / 7F;
        try {
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(AD.JRTT_BANNER_ID)
                    .setDownloadType(AD.JRTT_SECOND_SURE)
                    .setSupportDeepLink(true)
                    .setNativeAdType(1)
                    .setExpressViewAcceptedSize(expressWidth, expressHeight)
                    .setImageAcceptedSize(640, 320)
                    .build();
            // Loading is asynchronous. Nothing is added to the layout until the chosen ad reports
            // onRenderSuccess.
            mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    Log.e(TAG, "pangolin onError : code = " + code + " message = " + message);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                    Log.e(TAG, "pangolin onNativeExpressAdLoad");
                    // An empty result is ignored, which leaves the layout empty because it was
                    // already cleared.
                    if (list == null || list.size() == 0) return;
                    // The previous ad is destroyed before the field takes the new one, so only one
                    // express ad is held.
                    if (mBannerTTAd != null) mBannerTTAd.destroy();
                    mBannerTTAd = list.get(0);
                    // The listener is attached before render() on the next lines, so render
                    // outcomes reach it.
                    mBannerTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            Log.e(TAG, "pangolin onAdClicked");
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            Log.e(TAG, "pangolin onAdShow");
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            Log.e(TAG, "pangolin onRenderFail");
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            Log.e(TAG, "pangolin onRenderSuccess");
                            //返回view的宽高 单位 dp
                            //将广告view添加到容器中
                            bannerLayout.removeAllViews();
                            // The container is cleared again right before adding, so it holds only
                            // this rendered view.
                            bannerLayout.addView(view);
                        }
                    });
                    // Passing false selects the SDK's default dislike popup rather than
                    // DislikeDialog.
                    bindBannerDislike(mBannerTTAd, false, bannerLayout, activity);
                    // Rendering reports back through onRenderSuccess or onRenderFail above.
                    mBannerTTAd.render();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires up what happens when the user dismisses the ad. In both modes, choosing a reason
     * empties bannerLayout.
     */
    private void bindBannerDislike(TTNativeExpressAd ad, boolean customizeDislike, FrameLayout bannerLayout, Activity activity) {
        if (customizeDislike) {
            //使用自定义样式
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            // With no filter words the method returns early, and the ad gets neither the custom
            // dialog nor the default callback.
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }
            DislikeDialog dislikeDialog = new DislikeDialog(context, dislikeInfo);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //屏蔽广告
                    Toast.makeText(activity, "点击 " + filterWord.getName(), Toast.LENGTH_SHORT).show();
                    //用户选择不喜欢原因后，移除广告展示
                    bannerLayout.removeAllViews();
                }
            });
            dislikeDialog.setOnPersonalizationPromptClick(new DislikeDialog.OnPersonalizationPromptClick() {
                @Override
                public void onClick(PersonalizationPrompt personalizationPrompt) {
                    Toast.makeText(activity, "点击了为什么看到此广告", Toast.LENGTH_SHORT).show();
                }
            });
            ad.setDislikeDialog(dislikeDialog);

            // Returning here keeps the default callback from being bound on top of the custom
            // dialog.
            return;
        }
        //使用默认个性化模板中默认dislike弹出样式
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            // Picking any reason clears the whole container, not only the ad view.
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                //点击 “xxx” 后的回调，用户选择不喜欢原因后，移除广告展示
                bannerLayout.removeAllViews();
            }

            // Cancelling or showing the popup leaves the banner in place.
            @Override
            public void onCancel() {

            }

            @Override
            public void onShow() {

            }
        });

    }

    /**
     * 展示腾讯的广告
     */
    public void showTencentBanner(FrameLayout layout, Activity activity) {
        layout.removeAllViews();
        // The old view is destroyed before a new one is built, so only one Tencent banner is alive
        // at a time.
        if (tencentBannerView != null) tencentBannerView.destroy();
        tencentBannerView = new UnifiedBannerView(activity, AD.TENCENT_BANNER_ID, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError error) {
                String msg = String.format(Locale.getDefault(), "tencent onNoAD, error code: %d, error msg: %s",
                        error.getErrorCode(), error.getErrorMsg());
                Log.e(TAG, "tencent onNoAD = " + msg);
            }

            @Override
            public void onADReceive() {
                Log.e(TAG, "tencent onADReceive");
            }

            @Override
            public void onADExposure() {
                Log.e(TAG, "tencent onADExposure");
            }

            @Override
            public void onADClosed() {
                Log.e(TAG, "tencent onADClosed");
            }

            @Override
            public void onADClicked() {
                // The download-confirm listener is installed only when a click happens and
                // AD.TENCENT_SECOND_SURE is true. It is set on whatever view the field holds at
                // that moment.
                if (tencentBannerView != null && AD.TENCENT_SECOND_SURE) {
                    Log.e("kd", "tencent DownloadConfirmHelper");
                    tencentBannerView.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
                }
                // tencentBannerView is read again here, not the instance that raised the click. A
                // later showTencentBanner call may have replaced it by then.
                Log.e(TAG, "tencent onADClicked : " + (tencentBannerView.getExt() != null ? tencentBannerView.getExt().get("clickUrl") : ""));
            }

            @Override
            public void onADLeftApplication() {
                Log.e(TAG, "tencent onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay() {
                Log.e(TAG, "tencent onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay() {
                Log.e(TAG, "tencent onADCloseOverlay");
            }
        });
        // 设置广告轮播时的切换时间间隔
        tencentBannerView.setRefresh(30);
        // 按屏幕方向调整广告尺寸
        layout.addView(tencentBannerView, getUnifiedBannerLayoutParams(activity));
        /* 发起广告请求，收到广告数据后会展示数据    */
        if (tencentBannerView != null) tencentBannerView.loadAD();
    }

    /**
     * Returns pixel sizes. In portrait, width x gives height round(x/6.4), so 1080 gives 1080x169.
     * In landscape the width is x - x/2, so 2400 gives 1200 and the height is 1200/7 = 171.
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams(Activity activity) {
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        Configuration configuration = activity.getResources().getConfiguration(); //获取设置的配置信息
        int orientation = configuration.orientation; //获取屏幕方向
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            return new FrameLayout.LayoutParams(screenSize.x,
                    Math.round(screenSize.x / 6.4f));
        } else {
            // With integer division an odd width keeps the larger half, so 2401 gives 1201.
            int width = screenSize.x - screenSize.x / 2;
            //横屏
            return new FrameLayout.LayoutParams(width, width / 7);
        }
    }

    /**
     * Releases both networks' ads but leaves the field references set, unlike destroy().
     */
    public void destroyAd() {
        if (tencentBannerView != null) {
            tencentBannerView.destroy();
        }
        if (mBannerTTAd != null) {
            mBannerTTAd.destroy();
        }
    }


    /**
     * Each network is shown only when its AD flag is true. In the rotating modes the counter still
     * advances when the flag is false, so that turn is skipped rather than passed to the other
     * network. Any AD_SHOW_ORDER value outside 1 to 5 shows nothing and leaves the layout as it
     * was.
     */
    public void showBannerAD(FrameLayout layout, Activity activity) {
        switch (AD.AD_SHOW_ORDER) {
            case 1:
                //轮换 ===》穿山甲===》优量汇
                int pangolinFirstTurn = AD.getShareValue("BANNER");
                // Values 0 and 1 mean it is the bytedance turn, and any other value means the
                // Tencent turn. Starting from 0, the order is bytedance, Tencent, bytedance, and
                // so on.
                if (pangolinFirstTurn == 0 || pangolinFirstTurn == 1) {
                    //轮到穿山甲
                    AD.setShareValue("BANNER", 2);
                    if (AD.AD_JRTT_OFF) {
                        showPangolinBanner(layout, activity);
                    }
                } else {
                    //轮到优量汇
                    AD.setShareValue("BANNER", 1);
                    if (AD.AD_Tencent_OFF) {
                        showTencentBanner(layout, activity);
                    }
                }

                break;
            case 2:
                //轮换 ===》优量汇===》穿山甲
                int tencentFirstTurn = AD.getShareValue("BANNER");
                //轮到优量汇
                if (tencentFirstTurn == 0 || tencentFirstTurn == 2) {
                    AD.setShareValue("BANNER", 1);
                    if (AD.AD_Tencent_OFF) {
                        showTencentBanner(layout, activity);
                    }
                } else {
                    //轮到穿山甲
                    AD.setShareValue("BANNER", 2);
                    if (AD.AD_JRTT_OFF) {
                        showPangolinBanner(layout, activity);
                    }
                }
                break;
            // Fixed modes 3 and 4 never read or write the counter.
            case 3:
                //每次穿山甲
                if (AD.AD_JRTT_OFF) {
                    showPangolinBanner(layout, activity);
                }
                break;
            case 4:
                //每次优量汇
                if (AD.AD_Tencent_OFF) {
                    showTencentBanner(layout, activity);
                }
                break;
            case 5:
                //轮换 ===》穿山甲===》穿山甲===》优量汇
                int interleavedTurn = AD.getShareValue("BANNER");
                // Storing 3 marks a second bytedance turn. Starting from 0, the sequence is
                // bytedance (stores 3), bytedance (stores 2), then Tencent (stores 1). All modes
                // share the "BANNER" key, so after switching modes a leftover 3 goes to the else
                // branch in cases 1 and 2.
                if (interleavedTurn == 0 || interleavedTurn == 1) {
                    //轮到穿山甲
                    AD.setShareValue("BANNER", 3);
                    if (AD.AD_JRTT_OFF) {
                        showPangolinBanner(layout, activity);
                    }
                } else if (interleavedTurn == 3) {
                    //再次轮到穿山甲
                    AD.setShareValue("BANNER", 2);
                    if (AD.AD_JRTT_OFF) {
                        showPangolinBanner(layout, activity);
                    }
                } else {
                    //轮到优量汇
                    AD.setShareValue("BANNER", 1);
                    if (AD.AD_Tencent_OFF) {
                        showTencentBanner(layout, activity);
                    }
                }
                break;
        }
    }

    /**
     * Frees only the bytedance ad and nulls the field, so the next load finds nothing to destroy.
     * The Tencent view is left untouched.
     */
    public void destroy() {
        if (mBannerTTAd != null) {
            mBannerTTAd.destroy();
            mBannerTTAd = null;
        }
    }
}
