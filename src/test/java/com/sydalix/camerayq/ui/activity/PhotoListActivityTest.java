/*
 * Checks the works list, which reads pictures from the folder that
 * SDCardUtils.getZwydBigHeadRootDirectoryPath returns. It groups them by the day they were last
 * modified and shows each group as a grid inside an expandable list. The tests write pictures with
 * chosen modification times and then check the grouping and order, taps that open the pager, the
 * long-press selection mode with share and delete, and the empty-folder toast. They also check
 * that pictures saved by BitmapUtils.SavePicToFileTask appear, that a reused group row shows the
 * right check box, and how the static orderByDate reader filters and sorts. The ad module is set
 * up first, as the launcher does.
 */
package com.sydalix.camerayq.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;

import com.by.zhangying.adhelper.ADHelper;
import com.sydalix.camerayq.R;
import com.sydalix.camerayq.StartApp;
import com.sydalix.camerayq.ad.util.Constants;
import com.sydalix.camerayq.entity.PhotoList;
import com.sydalix.camerayq.util.BitmapUtils;
import com.sydalix.camerayq.util.SDCardUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoListActivityTest {

    @Before
    public void passLauncher() {
        ADHelper.init(RuntimeEnvironment.getApplication(), Constants.getADMap());
    }

    /** Writes a picture into the works folder, last modified at noon of the given day of May 2024. */
    static File work(String name, int day) throws Exception {
        File file = new File(SDCardUtils.getZwydBigHeadRootDirectoryPath(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Calendar c = Calendar.getInstance();
        // Only the fields up to the seconds are set, and the seconds take the day's value. The
        // milliseconds stay as read from the clock, so two files given the same day can still have
        // different times.
        c.set(2024, Calendar.MAY, day, 12, 0, day);
        // The day headings of the list come from this modification time.
        file.setLastModified(c.getTimeInMillis());
        return file;
    }

    /** The picture cells of the list, group by group, after the list has been laid out again. */
    static List<View> cells(PhotoListActivity act) {
        // Idling first lets pending updates reach the adapters. Measuring and laying out the whole
        // window at a fixed 480 by 2000 then makes the expandable list and its grids create the
        // child views read below.
        shadowOf(Looper.getMainLooper()).idle();
        View root = act.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 2000);
        List<View> cells = new ArrayList<>();
        ExpandableListView list = act.findViewById(R.id.exlist_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Group headers are skipped; only the RecyclerView rows hold picture cells, and their
            // children are collected in order.
            if (list.getChildAt(i) instanceof RecyclerView) {
                RecyclerView grid = (RecyclerView) list.getChildAt(i);
                for (int k = 0; k < grid.getChildCount(); k++) {
                    cells.add(grid.getChildAt(k));
                }
            }
        }
        return cells;
    }

    @Test
    public void worksAreGroupedByDayAndCheckedOnesSharedAndDeleted() throws Exception {
        // Day 1 goes to the older group, while b.jpg and c.png share day 2, so three files make
        // two groups.
        File older = work("a.jpg", 1);
        File newer = work("b.jpg", 2);
        File newest = work("c.png", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartApp.tap(main.findViewById(R.id.rl_library));
        PhotoListActivity act = Robolectric.buildActivity(PhotoListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        // newest day first, newest picture first within it
        ExpandableListAdapter groups = ((ExpandableListView) act.findViewById(R.id.exlist_view)).getExpandableListAdapter();
        assertEquals(2, groups.getGroupCount());
        assertEquals("2024-05-02", groups.getGroup(0));
        assertEquals("2024-05-01", groups.getGroup(1));
        List<View> cells = cells(act);
        assertEquals(3, cells.size());
        // Outside selection mode, the check mark on a cell is hidden.
        assertEquals(View.GONE, cells.get(0).findViewById(R.id.iv_choose).getVisibility());

        // a tap opens the pager at that picture
        cells.get(1).performClick();
        Intent pager = shadowOf(act).getNextStartedActivity();
        assertEquals(0, pager.getIntExtra("groupPosition", -1));
        assertEquals(1, pager.getIntExtra("childPosition", -1));
        assertEquals(newer.getPath(), Constants.mgroupList.get(0).get(1).getPath());

        // a long press shows the check boxes and the share/delete bar
        cells.get(0).performLongClick();
        cells = cells(act);
        assertEquals(View.VISIBLE, cells.get(0).findViewById(R.id.iv_choose).getVisibility());
        assertEquals(View.VISIBLE, act.findViewById(R.id.ll_operation).getVisibility());
        // Checking cell 2, the only picture of the older group, makes a.jpg the picture that the
        // share below sends.
        cells.get(2).findViewById(R.id.iv_choose).performClick();

        StartApp.tap(act.findViewById(R.id.ll_share));
        // The started intent wraps the ACTION_SEND intent in its EXTRA_INTENT, so that is where
        // the action and stream are read.
        Intent send = shadowOf(act).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(older), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Delete asks for confirmation. After yes, only the checked file is gone and c.png
        // remains. Once the looper has run, the emptied day group is gone and selection mode has
        // ended.
        StartApp.tap(act.findViewById(R.id.ll_delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertFalse(older.exists());
        assertTrue(newest.exists());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, groups.getGroupCount());
        assertEquals(View.GONE, act.findViewById(R.id.ll_operation).getVisibility());
        assertEquals(View.GONE, cells(act).get(0).findViewById(R.id.iv_choose).getVisibility());
    }

    @Test
    public void emptyFolderShowsToastAndASavedWorkIsListedNextTime() throws Exception {
        // Opening on an empty folder shows a toast, and the screen is closed before anything is
        // saved.
        Robolectric.buildActivity(PhotoListActivity.class).setup().pause().stop().destroy();
        assertEquals("暂无作品", ShadowToast.getTextOfLatestToast());

        // the editor saves a picture after the works list was left
        new BitmapUtils.SavePicToFileTask().execute(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)).get();
        shadowOf(Looper.getMainLooper()).idle();

        // A list built afterwards reads the folder again and shows the one saved picture.
        PhotoListActivity act = Robolectric.buildActivity(PhotoListActivity.class).setup().get();
        assertEquals(1, cells(act).size());
    }

    @Test
    public void emptyListShowsAWorkSavedWhileOpenAndLeavesTheBusWhenClosed() throws Exception {
        // Here the list stays open while the picture is saved, so the single cell must come from
        // an update the open screen receives. Once destroyed, the screen must no longer be
        // registered on the default EventBus.
        ActivityController<PhotoListActivity> list = Robolectric.buildActivity(PhotoListActivity.class).setup();
        new BitmapUtils.SavePicToFileTask().execute(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, cells(list.get()).size());
        list.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(list.get()));
    }

    @Test
    public void groupRowReusedForAnotherGroupShowsThatGroupsCheck() throws Exception {
        work("a.jpg", 1);
        work("b.jpg", 2);
        PhotoListActivity act = Robolectric.buildActivity(PhotoListActivity.class).setup().get();
        ExpandableListView list = act.findViewById(R.id.exlist_view);
        ExpandableListAdapter groups = list.getExpandableListAdapter();
        // Passing row back as the convertView makes the adapter rebind that same view for another
        // group. Its check box must then follow that group, not the click made on group 0.
        View row = groups.getGroupView(0, true, null, list);
        row.findViewById(R.id.checkbox).performClick();
        assertFalse(((CheckBox) groups.getGroupView(1, true, row, list).findViewById(R.id.checkbox)).isChecked());
        assertTrue(((CheckBox) groups.getGroupView(0, true, row, list).findViewById(R.id.checkbox)).isChecked());
    }

    @Test
    public void orderByDateKeepsPicturesOldestFirst() throws Exception {
        File dir = new File(SDCardUtils.getZwydBigHeadRootDirectoryPath());
        File gif = work("x.GIF", 3);
        File jpeg = work("y.jpeg", 1);
        File bmp = work("z.bmp", 2);
        for (String other : new String[]{"notes.txt", "noext", "pic.webp"}) {
            new File(dir, other).createNewFile();
        }

        // orderByDate reads one folder directly. Of the six files only the .GIF, .jpeg and .bmp
        // ones are kept, the upper-case extension included, and they come oldest first by
        // modification time. A folder that does not exist gives an empty list.
        List<PhotoList> list = PhotoListActivity.orderByDate(dir.getPath());
        List<String> paths = new ArrayList<>();
        for (PhotoList p : list) {
            paths.add(p.getPath());
        }
        assertEquals(3, paths.size());
        assertEquals(jpeg.getPath(), paths.get(0));
        assertEquals(bmp.getPath(), paths.get(1));
        assertEquals(gif.getPath(), paths.get(2));
        // getTime holds the day as text in the same form as the group headings.
        assertEquals("2024-05-01", list.get(0).getTime());
        assertTrue(PhotoListActivity.orderByDate(new File(dir, "missing").getPath()).isEmpty());
    }
}
