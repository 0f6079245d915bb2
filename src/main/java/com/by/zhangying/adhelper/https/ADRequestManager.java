/*
 * Fetches the ad switch state on a new thread for each call and reports back through the listener
 * on the main thread. The URL comes from a string resource with appid appended as a query
 * parameter. The body is read whole, parsed as JSON into ZYOFF and checked before success is
 * posted. Every failure path goes through fail, which posts to the same main-thread handler.
 */
package com.by.zhangying.adhelper.https;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.by.zhangying.adhelper.R;
import com.by.zhangying.adhelper.config.AD;
import com.by.zhangying.adhelper.https.entity.ZYOFF;
import com.by.zhangying.adhelper.https.listener.OnZYOFFListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the ad switch server (string resource zy_switch_url) which ad sources are on.
 */
public class ADRequestManager {
    private static final ADRequestManager instance = new ADRequestManager();
    /**
     * Bound to the main looper, so both listener callbacks run on the UI thread whatever thread
     * posts them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static ADRequestManager getInstance() {
        return instance;
    }

    /**
     * GETs the switch for appId on a background thread. The URL is read through the listener
     * when it is a Context (the asking Activity), else through the Context ADHelper.init saved.
     */
    public void requestZYOFF(final OnZYOFFListener listener, final String appId) {
        // A listener that is not a Context needs ADHelper.init to have run first, since
        // AD.getContext stays null until setContext is called.
        Context context = listener instanceof Context ? (Context) listener : AD.getContext();
        final String url = Uri.parse(context.getString(R.string.zy_switch_url)).buildUpon()
                .appendQueryParameter("appid", appId).build().toString();
        new Thread(() -> {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                // Each wait is capped at 5 seconds; a timeout throws and ends in fail with code
                // -1.
                conn.setConnectTimeout(5000);
                conn.setReadTimeout(5000);
                int status = conn.getResponseCode();
                // Any status other than 200 fails with that status, e.g. 404 gives code 404 and
                // the message "http 404".
                if (status != HttpURLConnection.HTTP_OK) {
                    fail(listener, status, "http " + status);
                    return;
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (InputStream in = conn.getInputStream()) {
                    byte[] buf = new byte[1024];
                    // Reads in 1024-byte chunks until read returns -1.
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                    }
                }
                ZYOFF zyoff = JSON.parseObject(out.toString("UTF-8"), ZYOFF.class);
                // Fails when the body parses to null, has no data, or carries a code other than
                // 200. The reported code is -1 only when nothing was parsed, so a 200 answer
                // without data fails with code 200.
                if (zyoff == null || zyoff.getData() == null || zyoff.getCode() != 200) {
                    fail(listener, zyoff == null ? -1 : zyoff.getCode(), zyoff == null ? "empty answer" : zyoff.getMsg());
                    return;
                }
                handler.post(() -> listener.onZYOffSuccess(zyoff));
            } catch (Exception e) {
                // Network, parse and stream errors all land here with code -1 and the exception
                // text.
                fail(listener, -1, e.toString());
            } finally {
                if (conn != null) {
                    // Runs on every path, including the early returns.
                    conn.disconnect();
                }
            }
        }).start();
    }

    private void fail(OnZYOFFListener listener, int code, String msg) {
        handler.post(() -> listener.onZYOffFail(code, msg));
    }
}
