/*
 * Lets a title react when its page becomes selected or unselected.
 */
package com.zx.taokesdk.core.util.widget.magic;

/**
 * 指示器中的标题
 */
public interface IPagerTitleView {
    void onSelected(boolean selected);
}
