/*
 * Every method is empty, so a subclass overrides only the steps it needs.
 */
package com.zx.taokesdk.core.cb;

import com.zx.taokesdk.core.cb.impl.TKIRxCallback;

/**
 * TKIRxCallback的空实现，按需重写
 */
public class TKRxCallback<T> implements TKIRxCallback<T> {
    @Override
    public void onStart() {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onEnd() {
    }
}
