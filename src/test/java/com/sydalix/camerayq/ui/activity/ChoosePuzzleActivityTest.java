/*
 * Robolectric tests walk the collage flow. The main screen opens ChoosePuzzleActivity, and each
 * add opens the picker, ChooseImageActivity, over pictures placed in the static
 * Constants.imageList. The picker's result is handed back with receiveResult, because each
 * activity is built on its own. Saving starts ImageActivity with the collage's path, and the
 * collage's pixels are checked. ImageActivity's save must leave the file listed once
 * PhotoListActivity is built. A third test covers too few pictures and an undecodable one.
 */
package com.sydalix.camerayq.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.sydalix.camerayq.R;
import com.sydalix.camerayq.ad.util.Constants;
import com.sydalix.camerayq.entity.PhotoList;
import com.sydalix.camerayq.ui.bean.ListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChoosePuzzleActivityTest {

    @Test
    public void posterCollage() throws Exception {
        collage(R.id.rl_puzzle);
    }

    /**
     * The same flow from the other entry, whose frame strip is ListBean.getH_2 instead of
     * getHaibao2.
     */
    @Test
    public void headCollage() throws Exception {
        collage(R.id.rl_head);
    }

    @Test
    public void refusesUndecodablePictureAndSavesNothingBelowTwo() throws Exception {
        File bad = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bad.jpg");
        // A zero-byte file, which BitmapFactory cannot decode.
        new FileOutputStream(bad).close();
        ChoosePuzzleActivity puzzle = Robolectric.buildActivity(ChoosePuzzleActivity.class).setup().get();
        puzzle.findViewById(R.id.tv_save).performClick();
        assertEquals("请至少添加两张图片", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(puzzle).getNextStartedActivity());

        Intent pick = addPicture(puzzle);
        ChooseImageActivity chooser = choose(pick, bad.getPath(), 0);
        assertEquals("图片解析错误，请重新选择图片", ShadowToast.getTextOfLatestToast());
        // The picker stays open after the bad pick, so it has no result yet.
        assertFalse(chooser.isFinishing());
        // Picking item 1, the blue picture, gives the only accepted result.
        clickItem(chooser.findViewById(R.id.recyclerView), 1);
        shadowOf(puzzle).receiveResult(pick, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertNotNull(((ImageView) puzzle.findViewById(R.id.iv_puzzle)).getDrawable());
        puzzle.findViewById(R.id.tv_save).performClick();
        // One picture is still fewer than the two needed, so saving is refused again.
        assertEquals("请至少添加两张图片", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(puzzle).getNextStartedActivity());
    }

    /**
     * Main screen -> collage with two pictures, background 1 and frame 2 -> ImageActivity -> its
     * save -> the works list.
     */
    private void collage(int entry) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(entry).performClick();
        // The puzzle screen is built from the intent that the entry tap started.
        ChoosePuzzleActivity puzzle = Robolectric.buildActivity(ChoosePuzzleActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 2; i++) {
            Intent pick = addPicture(puzzle);
            // The first round picks red at index 0, and the second picks blue at index 1.
            ChooseImageActivity chooser = choose(pick, null, i);
            // The picker's result code is 2, and the same code is passed back.
            assertEquals(2, shadowOf(chooser).getResultCode());
            shadowOf(puzzle).receiveResult(pick, 2, shadowOf(chooser).getResultIntent());
        }
        clickItem(puzzle.findViewById(R.id.rcy_puzzle), 1);
        clickItem(puzzle.findViewById(R.id.rcy_frame), 2);
        puzzle.findViewById(R.id.tv_save).performClick();
        Intent show = shadowOf(puzzle).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), show.getComponent().getClassName());

        // background 1 where nothing covers it, picture 0 top left, frame 2 of the entry's strip on the left edge
        Bitmap collage = BitmapFactory.decodeFile(show.getStringExtra("path"));
        assertEquals(1080, collage.getWidth());
        assertColor(colorOf(ListBean.getPuzzleZiyou().get(1)), collage.getPixel(540, 1300));
        assertColor(Color.RED, collage.getPixel(100, 100));
        assertColor(colorOf((entry == R.id.rl_head ? ListBean.getH_2() : ListBean.getHaibao2()).get(2)), collage.getPixel(100, 720));

        ImageActivity image = Robolectric.buildActivity(ImageActivity.class, show).setup().get();
        ImageView iv = image.findViewById(R.id.iv);
        // Waits up to 500 idles, each with a 10 ms sleep, for the image to load.
        for (int i = 0; i < 500 && iv.getDrawable() == null; i++) {
            idle();
        }
        assertNotNull(iv.getDrawable());
        image.findViewById(R.id.iv_load).performClick();
        assertTrue(image.isFinishing());
        // The loop reads Constants.imgList after the works list screen is built and set up.
        Robolectric.buildActivity(PhotoListActivity.class).setup();
        String name = new File(show.getStringExtra("path")).getName();
        boolean listed = false;
        for (PhotoList photo : Constants.imgList) {
            // Any entry whose path ends with the collage's file name counts as listed.
            listed |= photo.getPath().endsWith(name);
        }
        assertTrue(listed);
    }

    private static Intent addPicture(Activity puzzle) {
        puzzle.findViewById(R.id.tv_add).performClick();
        Intent pick = shadowOf(puzzle).getNextStartedActivity();
        assertEquals(ChooseImageActivity.class.getName(), pick.getComponent().getClassName());
        return pick;
    }

    /**
     * Opens the real picker over a red and a blue picture (or the given first path) and taps one.
     */
    private static ChooseImageActivity choose(Intent intent, String first, int position) throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        // The picker reads this shared static list, and a non-null first replaces the red picture
        // at index 0.
        Constants.imageList = new ArrayList<>(Arrays.asList(first != null ? first : picture(dir, "red.png", Color.RED), picture(dir, "blue.png", Color.BLUE)));
        Constants.isFinish = true;
        ChooseImageActivity chooser = Robolectric.buildActivity(ChooseImageActivity.class, intent).setup().get();
        RecyclerView rcy = chooser.findViewById(R.id.recyclerView);
        // Waits, for at most 500 idles, until the picker has set an adapter on its list.
        for (int i = 0; i < 500 && rcy.getAdapter() == null; i++) {
            idle();
        }
        clickItem(rcy, position);
        return chooser;
    }

    private static String picture(File dir, String name, int color) throws Exception {
        // A solid 100 x 100 PNG; PNG is lossless, so the colours are exact.
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static void clickItem(RecyclerView rcy, int position) {
        // Idling first lets the list lay out, since the holder is null for an item that is not yet
        // laid out.
        idle();
        rcy.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_item).performClick();
        idle();
    }

    private static int colorOf(int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), resId);
        // Samples the left edge at half height, e.g. row 100 of a 200 px tall image.
        return bitmap.getPixel(0, bitmap.getHeight() / 2);
    }

    /**
     * Same colour within the JPEG's rounding.
     */
    private static void assertColor(int expected, int actual) {
        // Each channel must differ by less than 12: red 255 against 244 passes, and against 243
        // fails.
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 12
                && Math.abs(Color.green(expected) - Color.green(actual)) < 12 && Math.abs(Color.blue(expected) - Color.blue(actual)) < 12);
    }

    private static void idle() {
        // Runs the queued main-looper tasks, then sleeps 10 ms so work on other threads can
        // progress. Interrupts are rethrown unchecked, so callers need no throws clause.
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
