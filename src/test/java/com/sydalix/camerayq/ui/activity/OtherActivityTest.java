/*
 * Checks how the picture pager builds its pages from the static Constants.mgroupList, which each
 * test fills first. Every picture of every group becomes one page, in group order. The
 * groupPosition and childPosition extras choose the starting page by counting the pictures of the
 * earlier groups. An empty list gives a single nullFragment page. A second test checks that the
 * pager leaves the default EventBus when it is destroyed.
 */
package com.sydalix.camerayq.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.sydalix.camerayq.ad.util.Constants;
import com.sydalix.camerayq.entity.PhotoList;
import com.sydalix.camerayq.ui.ImageFragment;
import com.sydalix.camerayq.ui.nullFragment;
import com.sydalix.camerayq.ui.adapter.ViewPagerAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OtherActivityTest {

    private static ViewPager open(int group, int child) {
        // Opens the pager at one picture through the same extras the works list sends, and returns
        // its ViewPager.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherActivity.class)
                .putExtra("groupPosition", group).putExtra("childPosition", child);
        return Robolectric.buildActivity(OtherActivity.class, intent).setup().get().viewPager;
    }

    private static ArrayList<PhotoList> group(String... paths) {
        // Builds one group of entries with only their path set.
        ArrayList<PhotoList> group = new ArrayList<>();
        for (String path : paths) {
            PhotoList p = new PhotoList();
            p.setPath(path);
            group.add(p);
        }
        return group;
    }

    @Test
    public void pagesAreFlattenedGroupAfterGroupAndOpenAtTheTappedOne() {
        Constants.mgroupList = new ArrayList<>();
        Constants.mgroupList.add(group("/w/a.jpg", "/w/b.jpg"));
        Constants.mgroupList.add(group("/w/c.jpg", "/w/d.jpg", "/w/e.jpg"));

        // Group 1, child 0 is the third picture: the two pictures of group 0 come first, so the
        // index is 2 + 0 = 2.
        ViewPager pager = open(1, 0);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        // Page 4 is the last picture, group 1, child 2, and its fragment's arguments keep the
        // group and child positions rather than the flat index.
        ImageFragment page = (ImageFragment) ((ViewPagerAdapter) pager.getAdapter()).getItem(4);
        assertEquals(1, page.getArguments().getInt("groupPosition"));
        assertEquals(2, page.getArguments().getInt("childPosition"));
        // Group 1, child 2 gives 2 + 2 = 4; group 0, child 0 gives 0.
        assertEquals(4, open(1, 2).getCurrentItem());
        assertEquals(0, open(0, 0).getCurrentItem());

        // With no groups the pager still has one page, a nullFragment, rather than none.
        Constants.mgroupList = new ArrayList<>();
        pager = open(0, 0);
        assertEquals(1, pager.getAdapter().getCount());
        assertTrue(((ViewPagerAdapter) pager.getAdapter()).getItem(0) instanceof nullFragment);
    }

    @Test
    public void closedPagerLeavesTheEventBus() {
        Constants.mgroupList = new ArrayList<>();
        // Even when built with no extras and an empty list, the activity goes through its whole
        // lifecycle.
        ActivityController<OtherActivity> pager = Robolectric.buildActivity(OtherActivity.class).setup();
        pager.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(pager.get()));
    }
}
