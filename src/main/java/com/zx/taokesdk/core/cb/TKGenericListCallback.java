/*
 * Both methods default to doing nothing; TkReqHelper binds each through a method reference on
 * every request.
 */
package com.zx.taokesdk.core.cb;

/**
 * 列表请求的回调(主线程)，data为接口返回的JSON数组文本
 */
public class TKGenericListCallback {
    public void onSuccess(String data) {
    }

    public void onError(String code, Exception e) {
    }
}
