/*
 * Robolectric tests of feed ads. Each test configures ADHelper through init, with both networks on
 * or both off and a show order. It then shows an ad into a fresh container and checks which
 * network's view, if any, lands in it. Show order 1 alternates the networks through a counter kept
 * in shared preferences, while orders 3 and 4 each keep to a single network.
 */
package com.by.zhangying.adhelper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.NativeExpressADView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ADHelperTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Both network switches always take the same value, so each call covers either all networks on
     * or all off.
     */
    private void init(boolean on, int order) {
        Map<String, Object> map = new HashMap<>();
        map.put(ADHelper.KEY_TX, on);
        map.put(ADHelper.KEY_CSJ, on);
        map.put(ADHelper.KEY_SHOW_ORDER, order);
        ADHelper.init(activity, map);
    }

    /** Shows a feed ad in a new container; returns the ad view put in it, or null. */
    private View showInfo() {
        FrameLayout container = new FrameLayout(activity);
        ADHelper.getInstance().showInfoAD(activity, container, 20);
        // Runs the tasks the show call queued on the main looper before the container is read.
        shadowOf(getMainLooper()).idle();
        assertTrue(container.getChildCount() <= 1);
        return container.getChildCount() == 0 ? null : container.getChildAt(0);
    }

    /**
     * A null ad fails the instanceof check, so a missing ad counts as not this network.
     */
    private static boolean isTencent(View ad) {
        return ad instanceof NativeExpressADView;
    }

    @Test
    public void showInfoADFillsTheContainerOnlyWhenTheNetworksAreOn() {
        init(true, 1);
        assertNotNull(showInfo());
        init(false, 1);
        assertNull(showInfo());
        assertNull(showInfo());
    }

    @Test
    public void showOrderAlternatesThroughThePersistedCounterOrPicksOneNetwork() {
        init(true, 1);
        assertFalse(isTencent(showInfo()));
        // After the first show, the stored INFO counter in the ad_helper preferences reads 2.
        assertEquals(2, activity.getSharedPreferences("ad_helper", Context.MODE_PRIVATE).getInt("INFO", 0));
        assertTrue(isTencent(showInfo()));
        assertFalse(isTencent(showInfo()));

        init(true, 3);
        assertFalse(isTencent(showInfo()));
        assertFalse(isTencent(showInfo()));

        init(true, 4);
        assertTrue(isTencent(showInfo()));
        assertTrue(isTencent(showInfo()));
    }
}
