/*
 * Both methods do nothing, so a subclass overrides only the one it needs.
 */
package com.zx.taokesdk.core.cb;

/**
 * 单个对象请求的回调(主线程)，data为接口返回的JSON对象文本
 */
public class TKGenericDataCallback {
    public void onSuccess(String data) {
    }

    public void onError(String code, Exception e) {
    }
}
