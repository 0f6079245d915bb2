// Stand-in for the Pangle (CSJ) ad SDK, an ad service that is not rebuilt here: only the members the ad helpers use.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

public interface TTNativeExpressAd {
    void setExpressInteractionListener(ExpressAdInteractionListener listener);
    void render();
    void destroy();
    DislikeInfo getDislikeInfo();
    void setDislikeDialog(TTDislikeDialogAbstract dialog);
    void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback);
    int getInteractionType();
    void setDownloadListener(TTAppDownloadListener listener);

    interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onRenderFail(View view, String msg, int code);
        void onRenderSuccess(View view, float width, float height);
    }
}
