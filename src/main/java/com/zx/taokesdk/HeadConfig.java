package com.zx.taokesdk;

import java.io.Serializable;

/**
 * 头部配置：背景色、文字默认色和选中色，颜色为0表示不设置
 */
public class HeadConfig implements Serializable {
    /**
     * Because 0 means not set, a fully transparent black cannot be requested.
     */
    private int bgColor;
    private int textNormalColor;
    private int textSelectColor;
    /**
     * The SDK's screens lay out under a translucent status bar (TKBaseActivity.setStatusBar), so
     * headers are padded by its height.
     */
    private boolean fullScreen = true;

    /**
     * fullScreen is not a parameter and has no setter, so it is always true.
     */
    public HeadConfig(int bgColor, int textNormalColor, int textSelectColor) {
        this.bgColor = bgColor;
        this.textNormalColor = textNormalColor;
        this.textSelectColor = textSelectColor;
    }

    public int getBgColor() {
        return bgColor;
    }

    public int getTextNormalColor() {
        return textNormalColor;
    }

    public int getTextSelectColor() {
        return textSelectColor;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }
}
