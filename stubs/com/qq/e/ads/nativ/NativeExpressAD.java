// Stand-in for the Tencent GDT ad SDK, an ad service that is not rebuilt here: only the members the ad helpers use.
// A load answers with one plain blank NativeExpressADView.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.List;

public class NativeExpressAD {
    private final Context context;
    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
    }

    public void setVideoPlayPolicy(int policy) {
    }

    public void loadAD(int count) {
        // Ignores count, answering at once with one view; the SDK requests up to count.
        listener.onADLoaded(Collections.singletonList(new NativeExpressADView(context, listener)));
    }

    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> adList);
        void onNoAD(AdError error);
        void onADClosed(NativeExpressADView ad);
        void onADClicked(NativeExpressADView ad);
        void onADExposure(NativeExpressADView ad);
        void onADOpenOverlay(NativeExpressADView ad);
        void onADLeftApplication(NativeExpressADView ad);
        void onADCloseOverlay(NativeExpressADView ad);
        void onRenderSuccess(NativeExpressADView ad);
        void onRenderFail(NativeExpressADView ad);
    }
}
