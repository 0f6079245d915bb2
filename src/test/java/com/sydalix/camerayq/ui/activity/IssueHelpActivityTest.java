/*
 * Drives the issue-help screen through the main screen's settings button after setting up the ad
 * module. It checks four things: a submit with no text only shows a prompt toast, the counter
 * tracks the input length against a limit of 150, input past the limit is refused with a toast
 * while the counter stays full, and a submit with text reports success.
 */
package com.sydalix.camerayq.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.by.zhangying.adhelper.ADHelper;
import com.sydalix.camerayq.R;
import com.sydalix.camerayq.StartApp;
import com.sydalix.camerayq.ad.util.Constants;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IssueHelpActivityTest {

    @Test
    public void counterFollowsTextAndSubmitNeedsText() {
        ADHelper.init(RuntimeEnvironment.getApplication(), Constants.getADMap());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartApp.tap(main.findViewById(R.id.iv_setting));
        // The screen is built from the intent that tapping the settings icon started, so that
        // navigation is covered too.
        IssueHelpActivity act = Robolectric.buildActivity(IssueHelpActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        EditText input = act.findViewById(R.id.et_input_suggestion);
        TextView count = act.findViewById(R.id.tv_count);

        StartApp.tap(act.findViewById(R.id.btn_commit));
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());

        // One buffer of 150 copies of a single character serves both cases: its first 12 give the
        // 12/150 count, and the whole buffer fills the field exactly to the limit.
        char[] text = new char[150];
        Arrays.fill(text, '好');
        input.setText(new String(text, 0, 12));
        assertEquals("12/150", count.getText().toString());
        input.setText(new String(text));
        assertEquals("150/150", count.getText().toString());
        // One character more goes past 150, so the limit toast appears and the count stays at
        // 150/150, which shows the extra character was not kept.
        input.append("!");
        assertEquals("150字以内", ShadowToast.getTextOfLatestToast());
        assertEquals("150/150", count.getText().toString());

        StartApp.tap(act.findViewById(R.id.btn_commit));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }
}
