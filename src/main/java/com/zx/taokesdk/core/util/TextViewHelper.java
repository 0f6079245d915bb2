/*
 * Puts a 16 dp shop icon in front of a title: tk_tmall for shop type "1", and tk_taobao for
 * anything else, null included.
 */
package com.zx.taokesdk.core.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.by.zhangying.adhelper.R;

public class TextViewHelper {
    /**
     * 标题前加店铺图标：shopType为"1"时天猫，否则淘宝
     */
    public static CharSequence setLeftImage(Context context, String shopType, String title) {
        // The leading space is the single character the ImageSpan replaces. The icon therefore
        // sits at index 0 and the title starts at index 1.
        SpannableString text = new SpannableString(" " + title);
        Drawable icon = context.getResources().getDrawable("1".equals(shopType) ? R.drawable.tk_tmall : R.drawable.tk_taobao);
        int size = (int) (16 * context.getResources().getDisplayMetrics().density);
        icon.setBounds(0, 0, size, size);
        text.setSpan(new ImageSpan(icon), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
