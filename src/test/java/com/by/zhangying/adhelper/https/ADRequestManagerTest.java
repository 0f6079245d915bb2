/*
 * Robolectric test of the switch request. A local HttpServer answers with fixed switch values, and
 * each answer or failure reaches the listener. The listener checks that it runs on the main looper
 * and then records the answer. The request helper waits for one answer and fails on none or on
 * more than one. The second call, made after the server stops, must end as a failure message.
 */
package com.by.zhangying.adhelper.https;

import android.app.Application;
import android.os.Looper;

import com.by.zhangying.adhelper.config.AD;
import com.by.zhangying.adhelper.https.entity.ZYOFF;
import com.by.zhangying.adhelper.https.listener.OnZYOFFListener;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import localserver.SwitchServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ADRequestManagerTest {
    /**
     * Holds ZYOFF objects for successes and message strings for failures, so instanceof tells the
     * two apart.
     */
    private final List<Object> answers = new ArrayList<>();

    private final OnZYOFFListener listener = new OnZYOFFListener() {
        @Override
        public void onZYOffSuccess(ZYOFF zyoff) {
            assertTrue(Looper.myLooper() == Looper.getMainLooper());
            answers.add(zyoff);
        }

        @Override
        public void onZYOffFail(int code, String msg) {
            assertTrue(Looper.myLooper() == Looper.getMainLooper());
            answers.add(msg);
        }
    };

    /** Requests the switch and waits (bounded) for the one answer on the main thread. */
    private Object request() throws InterruptedException {
        answers.clear();
        ADRequestManager.getInstance().requestZYOFF(listener, "app-1");
        // Polls for up to 200 rounds of 50 ms, about 10 s, and runs the main-looper tasks each
        // round.
        for (int i = 0; i < 200 && answers.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        // A further wait and idle give a second, duplicate callback time to arrive, so the size
        // check catches it.
        Thread.sleep(100);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, answers.size());
        return answers.get(0);
    }

    @Test
    public void requestZYOFFDeliversTheServersSwitchOrFails() throws Exception {
        AD.setContext(RuntimeEnvironment.getApplication());
        // The assertions below expect tx 1, csj 0 and tk 1 from this server.
        HttpServer server = SwitchServer.start(18081, 1, 0, 1);
        try {
            ZYOFF.DataBean data = ((ZYOFF) request()).getData();
            assertEquals(1, data.getTx());
            assertEquals(0, data.getCsj());
            assertEquals(1, data.getTk());
        } finally {
            server.stop(0);
        }
        assertTrue(request() instanceof String);
    }
}
