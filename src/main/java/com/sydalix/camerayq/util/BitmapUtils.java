package com.sydalix.camerayq.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import com.sydalix.camerayq.event.UpdataEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.greenrobot.eventbus.EventBus;

/**
 * Saving, sharing and showing pictures.
 */
public class BitmapUtils {

    /**
     * Writes the picture as a JPEG into the works folder off the main thread, then tells the
     * works lists through an UpdataEvent.
     */
    public static class SavePicToFileTask extends AsyncTask<Bitmap, Void, String> {

        @Override
        protected String doInBackground(Bitmap... bitmaps) {
            // Named by the current time in milliseconds, so names sort in save order.
            File file = new File(SDCardUtils.getZwydBigHeadRootDirectoryPath(), System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                // Quality 100 is the highest JPEG quality. The bitmap is only read.
                bitmaps[0].compress(Bitmap.CompressFormat.JPEG, 100, out);
                return file.getPath();
            } catch (IOException e) {
                e.printStackTrace();
                // Null tells onPostExecute that the write failed.
                return null;
            }
        }

        @Override
        protected void onPostExecute(String path) {
            // Runs on the main thread. The works lists hear of the picture only after a successful
            // write.
            if (path != null) {
                EventBus.getDefault().post(new UpdataEvent());
            }
        }
    }

    /**
     * Offers the picture file to the apps that take an image.
     */
    public static void shareImg(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        // The chooser asks the user to pick the app each time.
        context.startActivity(Intent.createChooser(intent, "分享"));
    }

    /**
     * Sets a drawable as the view's background, read at a quarter of its size: the strips show
     * small thumbnails of full-size pictures.
     */
    public static void setBackground(Context context, int resId, View view) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads every fourth pixel in each direction: a 2000x1600 picture decodes as 500x400, a
        // sixteenth of the memory.
        options.inSampleSize = 4;
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
        view.setBackground(new BitmapDrawable(context.getResources(), bitmap));
    }
}
