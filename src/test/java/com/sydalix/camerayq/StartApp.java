package com.sydalix.camerayq;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.sydalix.camerayq.ad.util.Constants;
import com.sydalix.camerayq.ui.activity.GuidePagerActivity;
import com.sydalix.camerayq.ui.activity.LauncherActivity;
import com.sydalix.camerayq.ui.activity.MainActivity;
import com.sydalix.camerayq.ui.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import localserver.SwitchServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app in its host: the switch stand-in answers, LauncherActivity starts as on a first
 * install, the policy is agreed to and the guide walked; every screen passed is printed, up to the
 * main screen. Run with {@code mvn -q test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** Starts the switch stand-in on the port of the app's zy_switch_url, with every switch on. */
    public static HttpServer startSwitch() throws Exception {
        // Reads the port from the app's own switch URL, so the local server answers where the app
        // calls.
        Uri url = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.zy_switch_url));
        return SwitchServer.start(url.getPort(), 1, 1, 1);
    }

    /** The next screen the activity opens, waiting (bounded) for answers from other threads. */
    public static Intent nextScreen(Activity from) throws InterruptedException {
        // At most 200 x 50 ms = 10 s.
        for (int i = 0; i < 200; i++) {
            // Idles first, so callbacks posted by network answers run before the check.
            shadowOf(getMainLooper()).idle();
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError(from.getClass().getSimpleName() + " opened no screen");
    }

    /**
     * Taps a view as a user does: the app's click bindings take one tap at a time and are ready
     * again once the main thread has run.
     */
    public static void tap(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The texts shown in a view tree, in layout order. */
    private static List<String> texts(View view, List<String> out) {
        // Only shown, non-empty TextViews count; newlines become spaces so each text prints on one
        // line.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString().replace('\n', ' '));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static void print(String screen, View view) {
        System.out.println("[" + screen + "] " + texts(view, new ArrayList<>()));
    }

    @Test
    public void startToMainScreen() throws Exception {
        HttpServer server = startSwitch();
        try {
            LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            print("LauncherActivity", launcher.getWindow().getDecorView());
            // The policy dialog is the latest dialog after the launcher starts.
            Dialog policy = ShadowDialog.getLatestDialog();
            print("UserPolicyDialog", policy.getWindow().getDecorView());
            System.out.println("  tap 同意");
            policy.findViewById(R.id.tv_dialog_agree).performClick();

            Intent guideIntent = nextScreen(launcher);
            // Read only after the guide opens, so the switch answer has been applied.
            System.out.println("  switch answered: tx=" + Constants.AD_Tencent_OFF + " csj=" + Constants.AD_JRTT_OFF
                    + " tk=" + Constants.AD_TK_OFF);
            GuidePagerActivity guide = Robolectric.buildActivity(GuidePagerActivity.class, guideIntent).setup().get();
            ViewPager pager = guide.findViewById(R.id.viewPager);
            for (int page = 0; page < pager.getAdapter().getCount(); page++) {
                // Each page is selected and idled before its view is printed.
                pager.setCurrentItem(page);
                shadowOf(getMainLooper()).idle();
                print("GuidePagerActivity page " + (page + 1) + "/" + pager.getAdapter().getCount(),
                        ((ViewPagerAdapter) pager.getAdapter()).getItem(page).getView());
            }
            System.out.println("  tap 立即体验");
            ((ViewPagerAdapter) pager.getAdapter()).getItem(2).getView().findViewById(R.id.btn_start).performClick();

            Intent mainIntent = nextScreen(guide);
            // The guide must lead straight to MainActivity.
            assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());
            MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
            print("MainActivity", main.getWindow().getDecorView());
        } finally {
            // Stops the server in every case so the port is free for the next run.
            server.stop(0);
        }
    }
}
