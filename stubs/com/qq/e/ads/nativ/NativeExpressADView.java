// Stand-in for the Tencent GDT ad SDK, an ad service that is not rebuilt here: only the members the ad helpers use.
// The ad is this plain blank view, an image ad; render succeeds.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.pi.AdData;

public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
    }

    public AdData getBoundData() {
        return () -> 1;
    }

    public void setMediaListener(NativeExpressMediaListener listener) {
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
    }

    public void render() {
        // Always succeeds at once; the SDK may fail rendering.
        listener.onRenderSuccess(this);
    }

    public void destroy() {
    }
}
