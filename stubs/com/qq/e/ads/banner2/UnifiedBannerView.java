// Stand-in for the Tencent GDT ad SDK, an ad service that is not rebuilt here: only the members the ad helpers use.
// The banner is this plain blank view; a load just reports it received.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.compliance.DownloadConfirmListener;

import java.util.Collections;
import java.util.Map;

public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        // Answers before returning; the SDK answers after a network fetch.
        listener.onADReceive();
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
    }

    public Map<String, Object> getExt() {
        return Collections.emptyMap();
    }

    public void destroy() {
    }
}
