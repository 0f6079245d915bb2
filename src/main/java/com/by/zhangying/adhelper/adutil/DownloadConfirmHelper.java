/*
 * Supplies the Tencent SDK with a download confirmation hook that shows a two-button dialog over
 * the ad's Activity.
 */
package com.by.zhangying.adhelper.adutil;

import android.app.AlertDialog;

import com.qq.e.comm.compliance.DownloadConfirmListener;

/**
 * Asks the user before a Tencent ad starts an app download.
 */
public class DownloadConfirmHelper {
    /**
     * Every way out of the dialog answers callBack: the download button calls onConfirm, and the
     * cancel button or cancelling the dialog calls onCancel.
     */
    public static final DownloadConfirmListener DOWNLOAD_CONFIRM_LISTENER = (activity, scenes, infoUrl, callBack) ->
            new AlertDialog.Builder(activity)
                    .setMessage("确定下载该应用吗？")
                    .setPositiveButton("下载", (dialog, which) -> callBack.onConfirm())
                    .setNegativeButton("取消", (dialog, which) -> callBack.onCancel())
                    .setOnCancelListener(dialog -> callBack.onCancel())
                    .show();
}
