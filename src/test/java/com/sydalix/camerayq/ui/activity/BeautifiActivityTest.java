/*
 * Robolectric tests drive the picture editor, BeautifiActivity, over a generated 600 x 400
 * picture, red on the left half and blue on the right. They run on a 1080 px wide screen with
 * native graphics, so saved files hold real pixels. Each test calls open first, which sets the
 * activity field that all the other helpers use. Helpers tap views or list items, dispatch touches
 * to the drawing container and advance the main looper in 20 ms steps. save reads back the newest
 * file in the works folder, whose file count grows by one with each save within a test.
 */
package com.sydalix.camerayq.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.by.zhangying.adhelper.ADHelper;
import com.licrafter.tagview.DIRECTION;
import com.sydalix.camerayq.R;
import com.sydalix.camerayq.ad.util.Constants;
import com.sydalix.camerayq.ui.bean.ListBean;
import com.sydalix.camerayq.ui.label.model.TagGroupModel;
import com.sydalix.camerayq.ui.label.utils.DataRepo;
import com.sydalix.camerayq.util.SDCardUtils;
import com.sydalix.camerayq.view.CorpToView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The editor as the picture grid opens it, on a 1080 px wide screen, with real pixels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BeautifiActivityTest {

    private BeautifiActivity activity;

    @Test
    public void editsAndSavesThePicture() throws Exception {
        open();

        clickItem(R.id.rcy_clip, 2);                 // crop 1:1
        click(R.id.iv_sure);                         // confirm; the filter strip opens
        clickItem(R.id.rcy_filter, 2);
        click(R.id.rbt_clip);
        click(R.id.rbt_choose_rotate);
        clickItem(R.id.rcy_clip, 1);                 // rotate right: the red left half goes up
        click(R.id.rbt_paster);
        GridView stickers = activity.findViewById(R.id.rcy_paster);
        // The clicked view is built by the adapter for position 0 rather than taken from the
        // grid's children.
        stickers.performItemClick(stickers.getAdapter().getView(0, null, stickers), 0, 0);
        idle();
        // The centre of the 1080 px wide container is 540, and the drag ends at 300, 300, where
        // the sticker colour is checked after saving.
        touch(MotionEvent.ACTION_DOWN, 540, 540);    // the sticker, added in the middle, goes up left
        touch(MotionEvent.ACTION_MOVE, 300, 300);
        touch(MotionEvent.ACTION_UP, 300, 300);
        click(R.id.rbt_label);
        clickItem(R.id.rcy_label, 0);
        click(R.id.tv_xinqing);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_feeling)).setText("开心");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        click(R.id.rbt_photo);
        clickItem(R.id.rcy_photo, 0);
        ImageView frame = activity.findViewById(R.id.photo_frame);
        // The frame image arrives later, so this waits up to 250 rounds of 20 ms, about 5 s, until
        // the frame view has a drawable.
        for (int i = 0; i < 250 && frame.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        Bitmap saved = save(1);
        assertColor(0x00C853, saved, 300, 300);                      // sticker
        assertColor(0xFFFFFF, saved, 540, 540);                      // dot of the tag groups
        assertColor(0xE53935, saved, 60, saved.getHeight() / 2);     // frame
        assertColor(0xFF0000, saved, 800, 560);                      // rotated picture
        assertColor(0x0000FF, saved, 540, 900);
    }

    @Test
    public void clipStripKeepsOneChoice() throws Exception {
        open();
        clickItem(R.id.rcy_clip, 3);
        // The crop list has 9 entries, and only entry 3 is checked.
        assertChecked(3, 9);
        click(R.id.rbt_choose_rotate);               // the rotate list starts at its first entry
        assertChecked(0, 4);
        click(R.id.rbt_choose_clip);
        clickItem(R.id.rcy_clip, 5);
        assertChecked(5, 9);
    }

    @Test
    public void saveOnTheClipTabWritesOnlyTheBoxWhileItShows() throws Exception {
        open();
        clickItem(R.id.rcy_clip, 8);                 // 16:9 box, scaled to 800 wide
        Bitmap box = save(1);
        assertEquals(800, box.getWidth());
        // A 16:9 box that is 800 wide is 800 * 9 / 16 = 450 high.
        assertEquals(450, box.getHeight());
        clickItem(R.id.rcy_clip, 0);                 // original: no box, the whole picture area
        Bitmap all = save(2);
        View drawArea = activity.findViewById(R.id.drawing_view_container);
        // With no box, the saved file matches the drawing container's size exactly.
        assertEquals(drawArea.getWidth(), all.getWidth());
        assertEquals(drawArea.getHeight(), all.getHeight());
    }

    @Test
    public void tagGroupIsDraggedTurnedAndRemoved() throws Exception {
        open();
        click(R.id.rbt_label);
        clickItem(R.id.rcy_label, 1);
        // DataRepo.tagGroupList is a static list, and this test expects it to hold only the group
        // just added.
        TagGroupModel group = DataRepo.tagGroupList.get(0);
        assertEquals(ListBean.getLabelList(activity).get(1), group.getTags().get(0).getName());
        touch(MotionEvent.ACTION_DOWN, 540, 540);    // drag the dot a tenth of the width right
        touch(MotionEvent.ACTION_MOVE, 648, 540);
        touch(MotionEvent.ACTION_UP, 648, 540);
        // Moving the dot 108 px across a 1080 px width shifts percentX by 0.1, from the centre
        // value 0.5 to 0.6.
        assertEquals(0.6f, group.getPercentX(), 0.001f);
        touch(MotionEvent.ACTION_DOWN, 720, 540);    // tap the tag: it turns to the dot's left
        touch(MotionEvent.ACTION_UP, 720, 540);
        assertEquals(DIRECTION.LEFT_CENTER, group.getTags().get(0).getDirection());
        touch(MotionEvent.ACTION_DOWN, 648, 540);    // long press the dot, then confirm
        // Holding the finger for a simulated second passes the long-press timeout before the
        // finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(MotionEvent.ACTION_UP, 648, 540);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming the dialog removes the group from the shared list.
        assertTrue(DataRepo.tagGroupList.isEmpty());
    }

    /**
     * 240 dp at xxhdpi is 720 px wide.
     */
    @Test
    @Config(qualifiers = "w240dp-h640dp-xxhdpi")
    public void cropBoxStaysInsideANarrowView() throws Exception {
        open();
        clickItem(R.id.rcy_clip, 2);                 // 1:1 box, 800 wide on a 720 wide view
        Bitmap box = save(1);
        // The saved box stays 800 px wide even though the view is narrower.
        assertEquals(800, box.getWidth());
        assertEquals(800, box.getHeight());
        clickItem(R.id.rcy_clip, 1);                 // free box, dragged toward the bottom right
        int middle = activity.findViewById(R.id.iv).getHeight() / 2;
        touch(MotionEvent.ACTION_DOWN, 360, middle);
        touch(MotionEvent.ACTION_MOVE, 560, middle + 400);
        touch(MotionEvent.ACTION_UP, 560, middle + 400);
        // Dragging the free box toward the corner still leaves the saved width at 800.
        assertEquals(800, save(2).getWidth());
    }

    @Test
    public void fingersLandingTogetherDoNotZoom() throws Exception {
        open();
        View iv = activity.findViewById(R.id.iv);
        Bitmap before = shot(iv);
        touch(MotionEvent.ACTION_DOWN, 540, 600);
        // The action carries pointer index 1 in its index bits, which marks the second finger.
        // That finger lands 5 px from the first and then spreads to 300 px apart, yet the
        // picture's pixels must not change.
        pinch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 545);
        pinch(MotionEvent.ACTION_MOVE, 840);
        pinch(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 840);
        touch(MotionEvent.ACTION_UP, 540, 600);
        assertTrue(before.sameAs(shot(iv)));
    }

    @Test
    public void cropViewDrawsAShownBitmapAndNothingForAMissingFile() throws Exception {
        CorpToView missing = cropView();
        missing.showImage(new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.png").getPath());
        // A missing file leaves the view transparent, so the pixel value is 0.
        assertEquals(0, shot(missing).getPixel(540, 600));
        Bitmap green = Bitmap.createBitmap(900, 600, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        CorpToView shown = cropView();
        shown.showImage(green);
        assertColor(0x00FF00, shot(shown), 540, 750);
    }

    /**
     * A crop view laid out as in the editor on a 1080 px wide screen.
     */
    private static CorpToView cropView() {
        // Laid out directly at 1080 x 1200, with no parent and no measure pass, so that drawing
        // works at that size.
        CorpToView view = new CorpToView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 1080, 1200);
        return view;
    }

    private static Bitmap shot(View view) {
        // The view must have a non-zero size, since createBitmap throws IllegalArgumentException
        // for a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Two fingers on the picture: the first at (540, 600), the second at (x, 600).
     */
    private void pinch(int action, float x) {
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = i == 0 ? 540 : x;
            at[i].y = 600;
        }
        long now = SystemClock.uptimeMillis();
        // Both pointers go in one event with a pointer count of 2, no meta or button state and a
        // precision of 1, and the event is sent to the container.
        activity.findViewById(R.id.drawing_view_container)
                .dispatchTouchEvent(MotionEvent.obtain(now, now, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        idle();
    }

    private void touch(int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        // A single-pointer event with meta state 0, whose down time and event time are the same
        // instant.
        activity.findViewById(R.id.drawing_view_container).dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        idle();
    }

    private void open() throws Exception {
        // ADHelper is initialised with the app's ad map before the editor starts.
        ADHelper.init(RuntimeEnvironment.getApplication(), Constants.getADMap());
        activity = Robolectric.buildActivity(BeautifiActivity.class, new Intent().putExtra("path", picture())).setup().get();
        idle();
        View root = activity.getWindow().getDecorView();
        // Draws the whole window once into a throwaway bitmap sized to the decor view, which runs
        // each view's draw pass as a shown frame would.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /**
     * Taps save and waits for the count-th picture in the works folder.
     */
    private Bitmap save(int count) throws Exception {
        click(R.id.toolBar_setting);
        // Dismisses the latest dialog, the one shown after the save tap.
        ShadowDialog.getLatestDialog().dismiss();
        File dir = new File(SDCardUtils.getZwydBigHeadRootDirectoryPath());
        // dir.list() is null while the folder does not exist; this waits up to 250 rounds of 20 ms
        // for count files to appear.
        for (int i = 0; i < 250 && (dir.list() == null || dir.list().length < count); i++) {
            Thread.sleep(20);
            idle();
        }
        File[] files = dir.listFiles();
        // The folder must hold only this test's saves, or the exact count fails.
        assertEquals(count, files.length);
        // Sorts oldest first by modification time, so index count - 1 is the newest file.
        java.util.Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        return BitmapFactory.decodeFile(files[count - 1].getPath());
    }

    private void assertChecked(int position, int count) {
        RecyclerView recycler = activity.findViewById(R.id.rcy_clip);
        assertEquals(count, recycler.getAdapter().getItemCount());
        // Only laid-out children are checked, and each radio must be checked exactly when its
        // adapter position equals position.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View child = recycler.getChildAt(i);
            boolean checked = ((RadioButton) child.findViewById(R.id.iv_item)).isChecked();
            assertEquals("item " + i, recycler.getChildAdapterPosition(child) == position, checked);
        }
    }

    /**
     * A 600 x 400 picture file, left half red, right half blue.
     */
    private String picture() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        Canvas canvas = new Canvas(bitmap);
        // Clipping to x 300 to 600 limits drawColor to the right half, which leaves x 0 to 299
        // red.
        canvas.clipRect(300, 0, 600, 400);
        canvas.drawColor(Color.BLUE);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static void assertColor(int rgb, Bitmap bitmap, int x, int y) {
        int pixel = bitmap.getPixel(x, y);
        // Sums the absolute channel differences; rgb must be 0xRRGGBB with no alpha, or rgb >> 16
        // would carry alpha into red. Example: pixel E03A30 against E53935 gives 5 + 1 + 5 = 11,
        // which is under 40.
        int diff = Math.abs(Color.red(pixel) - (rgb >> 16)) + Math.abs(Color.green(pixel) - (rgb >> 8 & 0xFF))
                + Math.abs(Color.blue(pixel) - (rgb & 0xFF));
        assertTrue(String.format("%06X at %d,%d", pixel & 0xFFFFFF, x, y), diff < 40);
    }

    private void idle() {
        // Advances the simulated clock by 20 ms and runs the tasks due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private void clickItem(int list, int position) {
        RecyclerView recycler = activity.findViewById(list);
        // Scrolling first makes the holder exist, since findViewHolderForAdapterPosition returns
        // null for an item that is not laid out.
        recycler.scrollToPosition(position);
        idle();
        View item = recycler.findViewHolderForAdapterPosition(position).itemView;
        // Items without an iv_item view are clicked on label_text instead.
        View target = item.findViewById(R.id.iv_item);
        (target != null ? target : item.findViewById(R.id.label_text)).performClick();
        idle();
    }
}
