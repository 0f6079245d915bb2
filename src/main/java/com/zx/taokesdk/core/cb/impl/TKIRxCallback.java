/*
 * Generic in the value each onNext call delivers; TKRxCallback gives empty defaults.
 */
package com.zx.taokesdk.core.cb.impl;

/**
 * 计时/倒计时回调
 */
public interface TKIRxCallback<T> {
    void onStart();

    void onNext(T t);

    void onEnd();
}
