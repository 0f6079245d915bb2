// Stand-in for the Tencent GDT ad SDK, an ad service that is not rebuilt here: only the members the ad helpers use.
package com.qq.e.comm.compliance;

import android.app.Activity;

public interface DownloadConfirmListener {
    void onDownloadConfirm(Activity activity, int scenes, String infoUrl, DownloadConfirmCallBack callBack);
}
