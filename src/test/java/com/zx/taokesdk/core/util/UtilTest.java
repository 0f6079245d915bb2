/*
 * Tests Util under Robolectric, which runs Android classes such as Looper and Toast on the JVM. It
 * checks phone number validation, a toast asked for from a background thread, a countdown that
 * must still reach its end after the main thread stalls, and a folder-size helper that must not
 * leave file descriptors open. The main looper is drained by hand with idle(), so posted work runs
 * only at points the test chooses.
 */
package com.zx.taokesdk.core.util;

import android.os.Looper;

import com.zx.taokesdk.TaoKeUtil;
import com.zx.taokesdk.core.cb.TKRxCallback;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    /**
     * Gives each test its own empty directory, removed after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void phoneNumbersOfEveryMobilePrefixAreLegal() {
        assertTrue(Util.isLegalPhone("13812345678"));
        assertTrue(Util.isLegalPhone("16612345678"));
        assertTrue(Util.isLegalPhone("19912345678"));
        // The 128 prefix must fail, so a leading 1 and eleven digits alone are not enough to pass.
        assertFalse(Util.isLegalPhone("12812345678"));
    }

    @Test
    public void toastFromABackgroundThreadIsShownAndTheThreadGoesOn() throws Exception {
        TaoKeUtil.init(RuntimeEnvironment.getApplication());
        Thread thread = new Thread(() -> Util.toast("数据加载失败"));
        thread.start();
        // The thread must finish within five seconds even though the main looper has not run yet,
        // so Util.toast must not wait on the main thread.
        thread.join(5000);
        assertFalse(thread.isAlive());
        // The toast is only expected once the main looper has run its queued work.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("数据加载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void millisecondCountdownReachesItsEndWhileTheMainThreadIsBusy() throws Exception {
        AtomicBoolean ended = new AtomicBoolean();
        AtomicReference<Throwable> failed = new AtomicReference<>();
        // Errors go into failed rather than to RxJava's global handler, so assertNull can report
        // them.
        Disposable countdown = Util.countdown(300, new TKRxCallback<Long>() {
            @Override
            public void onEnd() {
                ended.set(true);
            }
        }).subscribe(tick -> { }, failed::set);
        // the main thread takes no tick for half a second
        Thread.sleep(500);
        // Idles the main looper up to 100 times, 10 ms apart, so ticks queued during the sleep are
        // delivered; the loop stops as soon as onEnd has run.
        for (int i = 0; i < 100 && !ended.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Stops the countdown even when it never ended.
        countdown.dispose();
        assertNull(failed.get());
        assertTrue(ended.get());
    }

    @Test
    public void fileSizeOfAFolderLeavesNoFileOpen() throws Exception {
        File dir = folder.getRoot();
        // 100 files of 10486 bytes make 1,048,600 bytes, just over 1,048,576, so the exact 1.0
        // means the size is given in megabytes with that remainder rounded away.
        for (int i = 0; i < 100; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, i + ".jpg"))) {
                out.write(new byte[10486]);
            }
        }
        // Counts this process's open descriptors; /proc/self/fd exists only on Linux.
        int open = new File("/proc/self/fd").list().length;
        assertEquals(1.0, Util.getFileSize(dir.getPath()), 0);
        // each of the 100 files would still be open without its stream closed
        assertTrue(new File("/proc/self/fd").list().length - open < 100);
    }
}
