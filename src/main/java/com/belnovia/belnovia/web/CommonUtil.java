package com.belnovia.belnovia.web;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.OutputStream;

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
            if (format != Bitmap.CompressFormat.PNG) {
                String uri = MediaStore.Images.Media.insertImage(resolver, bitmap, name, name);
                return uri == null ? "" : uri;
            }
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, name);
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.DESCRIPTION, name);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return "";
            }
            boolean saved = false;
            try (OutputStream out = resolver.openOutputStream(uri)) {
                saved = out != null && bitmap.compress(format, 100, out);
            } finally {
                if (!saved) {
                    resolver.delete(uri, null, null);
                }
            }
            return saved ? uri.toString() : "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
