/*
 * Sets up the home banner in initWidget and sends taps on the entry views to other screens. Taking
 * a photo spans two calls: onViewClicked stores the output file in photoFile and launches the
 * camera, and onActivityResult later opens BeautifiActivity on that same file. Back is intercepted
 * and handed to ExitDialog.
 */
package com.sydalix.camerayq.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sydalix.camerayq.R;
import com.sydalix.camerayq.ad.util.Constants;
import com.sydalix.camerayq.base.BaseActivity;
import com.sydalix.camerayq.ui.dialog.ExitDialog;
import com.zx.taokesdk.core.activity.TKShopHomeActivity;
import com.zx.taokesdk.core.other.banner.Banner;
import com.zx.taokesdk.core.other.banner.Transformer;
import com.zx.taokesdk.core.util.ImageLoader;

import java.io.File;
import java.util.Arrays;

/**
 * Home screen: the picture banner (a tap opens the shop when its switch is on) and the entries to
 * edit, take a photo, the works and feedback. Back asks before leaving.
 */
public class MainActivity extends BaseActivity {

    /**
     * Matches the camera launch to its result in onActivityResult.
     */
    private static final int REQUEST_TAKE_PHOTO = 1;

    Banner banner;
    /** Where the camera writes the photo being taken. */
    private File photoFile;

    @Override
    protected int getContentId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        banner.setBannerStyle(1);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // The banner items are drawable resource ids, which Glide loads like any other
                // model.
                Glide.with(context).load(path).into(imageView);
            }
        });
        banner.setBannerAnimation(Transformer.Default);
        banner.setImages(Arrays.asList(R.drawable.main_banner_1, R.drawable.main_banner_2, R.drawable.main_banner_3));
        banner.setOnBannerListener(position -> {
            // The shop opens only while the switch is true; otherwise a banner tap does nothing.
            if (Constants.AD_TK_OFF) {
                startActivity(new Intent(this, TKShopHomeActivity.class));
            }
        });
        banner.start();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_setting:
                startActivity(new Intent(this, IssueHelpActivity.class));
                break;
            case R.id.rl_beautifi:
                Intent intent = new Intent(this, ChooseImageActivity.class);
                // Opens the picker with type 1, while ChoosePuzzleActivity starts the same picker
                // with no type extra.
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.rl_takephoto:
                // A new time-stamped file in the external cache for each shot, kept in a field
                // because the result arrives in a later call.
                photoFile = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes the full picture to this file, so onActivityResult takes the
                // path from photoFile, not from data.
                camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                startActivityForResult(camera, REQUEST_TAKE_PHOTO);
                break;
            case R.id.rl_library:
                startActivity(new Intent(this, PhotoListActivity.class));
                break;
            case R.id.rl_puzzle:
                // type 0 gives poster frames and type 1 head frames in ChoosePuzzleActivity.
                startActivity(new Intent(this, ChoosePuzzleActivity.class).putExtra("type", 0));
                break;
            case R.id.rl_head:
                startActivity(new Intent(this, ChoosePuzzleActivity.class).putExtra("type", 1));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture gives another result code and opens nothing.
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
            Intent intent = new Intent(this, BeautifiActivity.class);
            intent.putExtra("path", photoFile.getPath());
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back alone does not close this screen; finish is
        // handed to ExitDialog.
        new ExitDialog(this, this::finish).show();
    }
}
