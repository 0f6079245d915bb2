package com.zx.taokesdk.core.activity;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.sun.net.httpserver.HttpServer;
import com.sydalix.camerayq.ad.util.Constants;
import com.zx.taokesdk.TaoKeUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.BindException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import localserver.ShopApiServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shop screens against the API server stand-in on the port of tk_api_url.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopJobTest {
    /**
     * Stays null when serverUp is false, and tearDown then stops nothing.
     */
    protected HttpServer server;

    /** false for the tests of a server that is down */
    protected boolean serverUp() {
        return true;
    }

    @Before
    public void setUp() throws Exception {
        // what the launcher and the policy consent set up before the shop can be opened
        ADHelper.init(RuntimeEnvironment.getApplication(), Constants.getADMap());
        TaoKeUtil.init(RuntimeEnvironment.getApplication());
        // other builds on this machine may hold the port for a while
        for (int i = 0; serverUp() && server == null; i++) {
            try {
                server = ShopApiServer.start(18082);
            } catch (BindException e) {
                if (i == 600) throw e;
                Thread.sleep(100);
            }
        }
    }

    @After
    public void tearDown() {
        // Stops with no delay so the next test can bind the same port.
        if (server != null) server.stop(0);
    }

    /** runs the main looper, its clock going on as the time waited, until the answers have come in */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 s. Each round moves the looper clock on by as much
        // as the real sleep, so both timers and network answers get time.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        // A last idle runs what the final answer posted before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /** waits for the list's error view with its text and icon */
    static void assertErrorView(Activity activity, String text) throws InterruptedException {
        waitFor(() -> {
            TextView empty = activity.findViewById(R.id.tk_recy_empty_text);
            // Index 1 of getCompoundDrawables is the top drawable, where the error view shows its
            // icon.
            return empty != null && text.equals(empty.getText().toString()) && empty.getCompoundDrawables()[1] != null;
        });
    }

    static void tap(View view) {
        // Sends touch events rather than calling performClick, so the view's own touch handling
        // runs.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** drags a finger dy pixels down (or up, if negative) over view */
    static void pull(View view, int dy) {
        // Starts at (100, 400) and makes 20 moves of dy * i / 20 with integer division. For dy
        // 600, each step is 30 px.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 400, 0));
        for (int i = 1; i <= 20; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, i, MotionEvent.ACTION_MOVE, 100, 400 + dy * i / 20, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 21, MotionEvent.ACTION_UP, 100, 400 + dy, 0));
    }

    /** the states refresh goes through from now on */
    static List<RefreshState> states(SmartRefreshLayout refresh) {
        List<RefreshState> states = new ArrayList<>();
        // Replaces any multi-listener already set on refresh. Only states from here on are
        // recorded, in order.
        refresh.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
                states.add(newState);
            }
        });
        return states;
    }

    /** the text of view id in each row the list shows */
    static List<String> texts(RecyclerView list, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        // A 1080 x 20000 layout places every row as a child. Rows without view id are skipped.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }
}
