/*
 * A ProgressBar that is always indeterminate, so it spins with no progress value; both
 * constructors end in the one that sets this.
 */
package com.zx.taokesdk.core.other.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 加载中转圈
 */
public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
