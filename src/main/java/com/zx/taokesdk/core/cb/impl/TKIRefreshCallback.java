package com.zx.taokesdk.core.cb.impl;

/**
 * 下拉刷新回调，作为TKBaseFragment/TKBaseLazyFragment.onRefresh的参数
 */
public interface TKIRefreshCallback {
}
