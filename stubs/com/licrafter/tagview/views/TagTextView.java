// Stand-in for the tagview library's TagTextView (tag-on-picture views, not served): one tag's
// text, white on a dark ground so it reads on any picture.
package com.licrafter.tagview.views;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.licrafter.tagview.DIRECTION;

public class TagTextView extends TextView implements ITagView {
    private DIRECTION direction = DIRECTION.RIGHT_CENTER;

    public TagTextView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setBackgroundColor(0x99000000);
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(pad * 2, pad, pad * 2, pad);
    }

    @Override
    public void setDirection(DIRECTION direction) {
        this.direction = direction;
    }

    @Override
    public DIRECTION getDirection() {
        return direction;
    }
}
