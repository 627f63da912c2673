package com.calverex.smart.plugin.tuniimagepickermanager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calverex.smart.asynclib.schedulers.ThreadEnv;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Makes a picture's thumbnail: the picture decoded at most at the width and height the params ask for (keeping its
 * shape) and written as a JPEG, off the main thread.
 */
public class ImageGalleryFetchThumbnail {

    /** success gets the thumbnail's path and 0; failure a message and -1. */
    public void fetchThumbnail(String originPath, String thumbnailPath, HashMap<String, Object> params,
                               Function2<String, Integer, Unit> success, Function2<String, Integer, Unit> failure) {
        int width = params.get("width") instanceof Integer ? (Integer) params.get("width") : 0;
        int height = params.get("height") instanceof Integer ? (Integer) params.get("height") : 0;
        ThreadEnv.io().execute(() -> {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(originPath, bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                failure.invoke("not a picture: " + originPath, -1);
                return;
            }
            float scale = Math.min(width <= 0 ? 1f : (float) width / bounds.outWidth, height <= 0 ? 1f : (float) height / bounds.outHeight);
            Bitmap picture = BitmapFactory.decodeFile(originPath);
            if (scale < 1f) {
                picture = Bitmap.createScaledBitmap(picture, Math.max(1, Math.round(bounds.outWidth * scale)),
                        Math.max(1, Math.round(bounds.outHeight * scale)), true);
            }
            try (FileOutputStream out = new FileOutputStream(thumbnailPath)) {
                picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                failure.invoke(e.getMessage(), -1);
                return;
            }
            success.invoke(thumbnailPath, 0);
        });
    }
}
