/*
 * Single-line, centred text title that applies the selected or normal colour, sp size and typeface
 * style each time onSelected runs. The setters only store values, so a change shows from the next
 * onSelected on.
 */
package com.zx.taokesdk.core.util.widget.magic;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 文字标题：选中/未选中的颜色、字号、字体样式
 */
public class TabTitleView extends TextView implements IPagerTitleView {

    /**
     * Unset fields stay 0: a colour of 0 is fully transparent and a size of 0 hides the text, so
     * set all of them before the first selection.
     */
    private int normalColor, selectedColor, selectedStyle;
    private float normalSize, selectedSize;

    public TabTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // 10 dp of side padding in pixels, e.g. 30 px at density 3.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setNormalSize(float normalSize) {
        this.normalSize = normalSize;
    }

    public void setSelectedSize(float selectedSize) {
        this.selectedSize = selectedSize;
    }

    /**
     * @param selectedStyle 选中时的Typeface样式，如Typeface.BOLD
     */
    public void setSelectedStyle(int selectedStyle) {
        this.selectedStyle = selectedStyle;
    }

    @Override
    public void onSelected(boolean selected) {
        setTextColor(selected ? selectedColor : normalColor);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectedSize : normalSize);
        // Unselected text always uses Typeface.NORMAL, whatever selected style was set.
        setTypeface(Typeface.DEFAULT, selected ? selectedStyle : Typeface.NORMAL);
    }
}
