package com.syverio.commonutilslib;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files the app keeps for itself: pictures under the app's own pictures folder (the splash image,
 * photos to crop), saved bitmaps, deleting.
 */
public class FileUtil {

    /** The app's pictures folder in its external files area, or in its internal files when there is none. */
    public static String getPicturesDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** The file at the path; null for an empty path. */
    public static File toFile(String path) {
        return TextUtils.isEmpty(path) ? null : new File(path);
    }

    /**
     * Writes the bitmap to dir/name (creating dir), replacing an older file.
     *
     * @return the written file
     */
    public static File saveBitmap(Context context, Bitmap bitmap, String dir, String name, Bitmap.CompressFormat format)
            throws IOException {
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
            out.flush();
        }
        return file;
    }

    /** Deletes the file, or the folder with everything in it; true when nothing is left. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }
}
