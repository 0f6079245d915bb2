// Stand-in for the Tencent GDT ad SDK, an ad service that is not rebuilt here: only the members the ad helpers use.
// A load reports one image ad received and rendered; showing it does nothing more.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.compliance.DownloadConfirmListener;

import java.util.Collections;
import java.util.Map;

public class UnifiedInterstitialAD {
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) { }
    public void setMinVideoDuration(int seconds) { }
    public void setMaxVideoDuration(int seconds) { }
    public void setVideoPlayPolicy(int policy) { }
    public void setMediaListener(UnifiedInterstitialMediaListener listener) { }
    public void setDownloadConfirmListener(DownloadConfirmListener listener) { }

    public void loadAD() {
        // Both callbacks come before returning; the SDK sends them after a network request.
        listener.onADReceive();
        listener.onRenderSuccess();
    }

    public int getAdPatternType() { return 1; }
    public void showAsPopupWindow() { }
    public int getECPM() { return -1; }
    public String getECPMLevel() { return null; }
    public Map<String, Object> getExt() { return Collections.emptyMap(); }
    public void close() { }
    public void destroy() { }
}
