// Stand-in for the Pangle (CSJ) ad SDK, an ad service that is not rebuilt here: only the members the ad helpers use.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value, boolean enforce);
        void onCancel();
        void onShow();
    }
}
