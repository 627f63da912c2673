package com.syverio.sharelib.sns.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files of the share module: the folder where pictures handed to another app are written.
 */
public class FileUtil {

    /** The share cache folder in the app's cache, made if missing; ends without a separator. */
    public static String getShareCachePath(Context context) {
        File dir = new File(context.getCacheDir(), "share");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Writes the bitmap into the folder under a new name (time-based, with the format's
     * extension) and returns the file; null when it could not be written.
     */
    public static File saveBitmap(Context context, Bitmap bitmap, String dir, Bitmap.CompressFormat format) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        String extension = format == Bitmap.CompressFormat.PNG ? ".png" : format == Bitmap.CompressFormat.JPEG ? ".jpg" : ".webp";
        File file = new File(folder, "share_" + System.currentTimeMillis() + extension);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
            out.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
