package com.by.zhangying.adhelper.https.listener;

import com.by.zhangying.adhelper.https.entity.ZYOFF;

/**
 * Exactly one of the two is called, on the main thread.
 */
public interface OnZYOFFListener {
    /**
     * zyoff has code 200 and non-null data.
     */
    void onZYOffSuccess(ZYOFF zyoff);

    /**
     * code is the HTTP status, the server's code, or -1 for an empty answer or an exception.
     */
    void onZYOffFail(int code, String msg);
}
