package com.calverex.smart.camera.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Saving camera pictures. */
public class BitmapUtils {

    /** Writes bitmap as a JPEG named name into the folder path (made when missing); true when written. */
    public static boolean savePhotoToSDCard(Bitmap bitmap, String path, String name) {
        if (bitmap == null || path == null || name == null) {
            return false;
        }
        File dir = new File(path);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            L.e("BitmapUtils", "savePhotoToSDCard: " + e.getMessage());
            return false;
        }
    }
}
