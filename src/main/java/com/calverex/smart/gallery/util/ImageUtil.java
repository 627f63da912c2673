package com.calverex.smart.gallery.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Pictures written to files. */
public class ImageUtil {
    /** Writes the bitmap as a JPEG into the app's cache folder and returns the file (null when it can't). */
    public static File getFile(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File dir = new File(context.getCacheDir(), "gallery");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "frame_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
