// Stand-in for the Pangle (CSJ) ad SDK, an ad service that is not rebuilt here: only the members the ad helpers use.
// A load answers with one ad whose view is a plain blank View; render succeeds; nothing is clicked,
// downloaded or disliked by itself. No network.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.List;

public class TTAdSdk {
    private static final TTAdManager MANAGER = context -> new AdNative(context);

    /**
     * Does nothing, unlike the Pangle SDK, whose init sets the SDK up with the config's app id.
     */
    public static void init(Context context, TTAdConfig config) {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    private static class AdNative implements TTAdNative {
        private final Context context;

        AdNative(Context context) {
            this.context = context;
        }

        @Override
        public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
            loadNativeExpressAd(adSlot, listener);
        }

        @Override
        public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
            // The listener is called at once, before this method returns, while the Pangle SDK
            // answers later, after a network request.
            listener.onNativeExpressAdLoad(Collections.singletonList(new ExpressAd(new View(context), adSlot)));
        }

        @Override
        public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
            // Showing this ad does nothing: no video plays and no further callback follows.
            TTFullScreenVideoAd ad = (activity, scenes, customScene) -> { };
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached(ad);
        }
    }

    private static class ExpressAd implements TTNativeExpressAd, DislikeInfo {
        private final View view;
        private final AdSlot slot;
        private ExpressAdInteractionListener listener;

        ExpressAd(View view, AdSlot slot) {
            this.view = view;
            this.slot = slot;
        }

        @Override
        public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void render() {
            if (listener != null) {
                listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
            }
        }

        @Override
        public void destroy() {
        }

        @Override
        public DislikeInfo getDislikeInfo() {
            return this;
        }

        @Override
        public List<FilterWord> getFilterWords() {
            return Collections.emptyList();
        }

        @Override
        public PersonalizationPrompt getPersonalizationPrompt() {
            return null;
        }

        @Override
        public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
        }

        @Override
        public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        }

        // A plain browser ad, not a download ad.
        @Override
        public int getInteractionType() {
            return 2;
        }

        @Override
        public void setDownloadListener(TTAppDownloadListener listener) {
        }
    }
}
