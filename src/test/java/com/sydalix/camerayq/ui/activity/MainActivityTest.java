/*
 * Exercises three ways out of the main screen, after the ad module has been set up as the launcher
 * does. The back key goes through an exit dialog. The banner opens the shop only while
 * Constants.AD_TK_OFF is true. The take-photo button starts the camera with a media-store output
 * uri, and once the camera answers it opens the editor with the photo's file path. A small content
 * provider registered under the media store authority plays the system's part in that camera flow
 * and records the file path the app names.
 */
package com.sydalix.camerayq.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;

import com.by.zhangying.adhelper.ADHelper;
import com.sydalix.camerayq.R;
import com.sydalix.camerayq.StartApp;
import com.sydalix.camerayq.ad.util.Constants;
import com.zx.taokesdk.core.activity.TKShopHomeActivity;
import com.zx.taokesdk.core.other.banner.Banner;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void passLauncher() {
        // the launcher initialises the ad module before the main screen opens
        ADHelper.init(RuntimeEnvironment.getApplication(), Constants.getADMap());
    }

    @Test
    public void backAsksThroughExitDialogAndYesLeaves() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first back press only shows the dialog; choosing no dismisses it and the screen
        // stays open.
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.btn_no).performClick();
        assertTrue(!exit.isShowing() && !main.isFinishing());

        // A second back press shows a new dialog, read again as the latest one, and choosing yes
        // finishes the activity.
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void bannerTapOpensTheShopOnlyWhenTheSwitchTurnsItOn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The banner's first child is its ViewPager, and child 0 of that pager is the banner page
        // that receives the click.
        ViewPager pages = (ViewPager) ((Banner) main.findViewById(R.id.banner)).getChildAt(0);
        try {
            // The flag is a static field shared by all tests, so each case sets it here and the
            // finally block resets it to false for the tests that follow.
            Constants.AD_TK_OFF = false;
            pages.getChildAt(0).performClick();
            assertNull(shadowOf(main).getNextStartedActivity());

            Constants.AD_TK_OFF = true;
            pages.getChildAt(0).performClick();
            assertEquals(TKShopHomeActivity.class.getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        } finally {
            Constants.AD_TK_OFF = false;
        }
    }

    @Test
    public void takePhotoOpensEditorWithTheCameraFile() throws Exception {
        // The provider is registered under MediaStore.AUTHORITY before the take-photo tap, so the
        // app's media-store call reaches it and its path field records the file the app chose.
        MediaScanner scanner = Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartApp.tap(main.findViewById(R.id.rl_takephoto));
        Intent camera = shadowOf(main).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera is told to write to the uri the provider returned, not to a file uri.
        assertEquals(MediaScanner.URI, camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        File photo = new File(scanner.path);
        // the camera app writes the photo, then answers
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data intent, so the path the editor receives can only come from
        // what the app kept when it started the camera.
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);

        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(BeautifiActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(photo.getPath(), editor.getStringExtra("path"));
        assertTrue(photo.length() > 0);
    }

    /**
     * The system's media store: for an app targeting SDK 22 the system hands the camera a media
     * store uri of the file the app named.
     */
    public static class MediaScanner extends ContentProvider {
        /**
         * The same uri is returned for every call, and the camera intent is expected to carry
         * exactly this value.
         */
        static final Uri URI = Uri.parse("content://media/external/images/media/1");
        String path;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            path = arg;
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, URI);
            return out;
        }

        /**
         * The other provider operations do nothing: no rows, no type, no changes.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }
}
