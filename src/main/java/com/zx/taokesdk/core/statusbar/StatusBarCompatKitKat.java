/*
 * Makes the status bar translucent so page content draws under it. It does nothing below API 19,
 * where this flag does not exist.
 */
package com.zx.taokesdk.core.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

public class StatusBarCompatKitKat {
    /**
     * 半透明状态栏，页面内容延伸到状态栏下面(4.4+)
     */
    public static void translucentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
