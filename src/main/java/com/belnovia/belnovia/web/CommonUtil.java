package com.belnovia.belnovia.web;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.provider.MediaStore;

/**
 * Helpers of the web container.
 */
public final class CommonUtil {

    private CommonUtil() {
    }

    /**
     * Saves the bitmap to the phone's picture gallery in the given format; returns the new
     * picture's address, or "" when it could not be saved.
     */
    public static String processPhoto(ContentResolver resolver, Bitmap bitmap, Bitmap.CompressFormat format) {
        String name = "belnovia_" + System.currentTimeMillis() + (format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg");
        try {
            String uri = MediaStore.Images.Media.insertImage(resolver, bitmap, name, name);
            return uri == null ? "" : uri;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
