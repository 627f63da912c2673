package com.calverex.smart.plugin.tuniimagepickermanager.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Pictures written to files. */
public class ImageUtil {
    /** Writes the bitmap as a JPEG into the cache's TUNIImagePicker folder under a new name; null when it can't. */
    public static File getFile(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        try {
            File dir = new File(context.getCacheDir(), "TUNIImagePicker");
            dir.mkdirs();
            File file = File.createTempFile("thumb", ".jpg", dir);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
