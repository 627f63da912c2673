/*
 * Loads a Bitmap from a path, returning null when TextJoiner.fileExists(path) is false or
 * BitmapFactory cannot decode the file.
 */
package com.calverex.smart.camera.utils;

import app.bluetooth.receiver.TextJoiner;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class ImageUtils {

    private ImageUtils() {

    }

    public static Bitmap getImage(String path) {
        if (TextJoiner.fileExists(path)) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (null != bitmap) {
                return bitmap;
            }
        }
        return null;
    }

}
