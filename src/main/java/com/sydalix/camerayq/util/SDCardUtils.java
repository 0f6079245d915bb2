package com.sydalix.camerayq.util;

import android.os.Environment;

import com.sydalix.camerayq.entity.PhotoList;
import com.sydalix.camerayq.ui.activity.PhotoListActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The works folder on external storage and the file operations on it.
 */
public class SDCardUtils {

    /**
     * The works folder, made when missing.
     */
    public static String getZwydBigHeadRootDirectoryPath() {
        File dir = new File(Environment.getExternalStorageDirectory(), "CameraYQ");
        // The result of mkdirs is not checked. It is false when the folder already exists, and the
        // path is returned either way.
        dir.mkdirs();
        return dir.getPath();
    }

    /**
     * Copies the file into the folder dirPath under its own name.
     */
    public static void copyFile(String oldPath, String dirPath) {
        File src = new File(oldPath);
        try (InputStream in = new FileInputStream(src);
             OutputStream out = new FileOutputStream(new File(dirPath, src.getName()))) {
            byte[] buffer = new byte[8192];
            int len;
            // read returns -1 at the end of the file, which ends the loop.
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            // Failures are only logged, so the caller gets no signal, and a partly written target
            // may remain.
            e.printStackTrace();
        }
    }

    /**
     * The day the file was last written, e.g. "2024-05-01"; the works list groups by it.
     */
    public static String getFileTime(File file) {
        // The default locale and time zone decide the day, so a file written near midnight can
        // group under different days on different devices.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(file.lastModified()));
    }

    public static boolean delete(File file) {
        // False when the file is missing or cannot be removed. A folder is removed only if it is
        // empty.
        return file.delete();
    }

    /**
     * The pictures of the folder, oldest first, as the works list reads them.
     */
    public static List<PhotoList> getPictures(String path) {
        return PhotoListActivity.orderByDate(path);
    }
}
