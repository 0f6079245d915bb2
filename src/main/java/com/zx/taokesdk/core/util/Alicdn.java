/*
 * Builds square webp thumbnail addresses for alicdn.com images. Null, empty, other hosts and
 * anything already ending in .webp come back unchanged.
 */
package com.zx.taokesdk.core.util;

import android.text.TextUtils;

/**
 * 阿里图片服务的缩略图地址
 */
public class Alicdn {
    /**
     * alicdn的图片改为size x size的webp缩略图，其他地址原样返回
     * 例: https://img.alicdn.com/a.jpg -> https://img.alicdn.com/a.jpg_500x500.jpg_.webp
     */
    public static String webp(String url, int size) {
        if (TextUtils.isEmpty(url) || !url.contains("alicdn.com") || url.endsWith(".webp")) {
            return url;
        }
        return url + "_" + size + "x" + size + ".jpg_.webp";
    }
}
