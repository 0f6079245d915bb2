package com.sydalix.camerayq.ui.sticker;

import com.sydalix.camerayq.application.Application;

/**
 * Screen facts for the sticker and label layers, read through the app context the Application
 * keeps.
 */
public class App {
    private static App appInstance;

    public static App getAppInstance() {
        // Created on first use and then reused.
        if (appInstance == null) {
            appInstance = new App();
        }
        return appInstance;
    }

    /**
     * Width of the screen in pixels.
     */
    public int getScreenWidth() {
        // Read on every call rather than cached. Needs Application.getContext() to be set first.
        return Application.getContext().getResources().getDisplayMetrics().widthPixels;
    }
}
