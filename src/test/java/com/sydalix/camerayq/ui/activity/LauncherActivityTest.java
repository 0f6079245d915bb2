/*
 * Checks the first-run and later-run paths of the launcher against a local switch server that
 * StartApp.startSwitch starts and the finally block stops. On the first start a policy dialog
 * appears. Each of its two links opens a yinsiActivity with the matching text, and agreeing stores
 * the first-start flag, leaves Constants.AD_TK_OFF true and moves to the guide pager. The guide's
 * button on page index 2 opens the main screen and finishes the guide. A second launcher start
 * goes straight to main without another dialog.
 */
package com.sydalix.camerayq.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.sydalix.camerayq.R;
import com.sydalix.camerayq.StartApp;
import com.sydalix.camerayq.ad.util.Constants;
import com.sydalix.camerayq.ad.util.SharedPreUtils;
import com.sydalix.camerayq.ui.adapter.ViewPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    private static String shownText(Intent intent, int id) {
        // Builds the page that a started intent names and reads the text of one of its views. Each
        // policy link is then checked by the heading its page's text starts with.
        yinsiActivity page = Robolectric.buildActivity(yinsiActivity.class, intent).setup().get();
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void firstStartAsksPolicyThenGuideThenMainAndLaterStartsGoStraightToMain() throws Exception {
        HttpServer server = StartApp.startSwitch();
        try {
            LauncherActivity first = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            Dialog policy = ShadowDialog.getLatestDialog();
            policy.findViewById(R.id.tv_yonghu).performClick();
            assertTrue(shownText(shadowOf(first).getNextStartedActivity(), R.id.tv_yonghu).startsWith("用户协议\n"));
            policy.findViewById(R.id.tv_yinsi).performClick();
            assertTrue(shownText(shadowOf(first).getNextStartedActivity(), R.id.tv_yinsi).startsWith("隐私声明\n"));

            policy.findViewById(R.id.tv_dialog_agree).performClick();
            Intent guideIntent = StartApp.nextScreen(first);
            assertTrue(SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_START, false));
            assertTrue(Constants.AD_TK_OFF);

            // the guide's last page button opens main, for good
            GuidePagerActivity guide = Robolectric.buildActivity(GuidePagerActivity.class, guideIntent).setup().get();
            // Idling the main looper after the page switch runs the work the switch queued before
            // the pages' views are read.
            guide.viewPager.setCurrentItem(2);
            shadowOf(Looper.getMainLooper()).idle();
            ViewPagerAdapter pages = (ViewPagerAdapter) guide.viewPager.getAdapter();
            // The page at index 1 keeps the start button hidden; the click below goes to the
            // button on page index 2.
            assertEquals(View.GONE, pages.getItem(1).getView().findViewById(R.id.btn_start).getVisibility());
            pages.getItem(2).getView().findViewById(R.id.btn_start).performClick();
            assertEquals(MainActivity.class.getName(), StartApp.nextScreen(guide).getComponent().getClassName());
            assertTrue(guide.isFinishing());

            // a later start shows no dialog and opens main
            LauncherActivity second = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            assertEquals(MainActivity.class.getName(), StartApp.nextScreen(second).getComponent().getClassName());
            // Across the whole test only one dialog was shown, the policy dialog of the first
            // start, so the second start asked nothing.
            assertEquals(1, ShadowDialog.getShownDialogs().size());
            assertTrue(second.isFinishing());
        } finally {
            server.stop(0);
        }
    }
}
