package com.calverex.device.base.info.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.calverex.smart.android.common.utils.L;
import com.syverio.commonutilslib.BitmapUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Pictures taken for a device or group: turned upright, made small enough to upload. */
public final class PhotoBitmapUtils {
    private static final String TAG = "PhotoBitmapUtils";

    private PhotoBitmapUtils() {
    }

    /**
     * Turns the photo at originPath upright as its EXIF orientation says, and saves the turned
     * photo beside it ("_rotated" added to the name). Returns the path of the upright photo: the
     * original when it needs no turn or can't be read or written.
     */
    public static String amendRotatePhoto(String originPath, Uri uri, Context context) {
        int degree = BitmapUtil.readPictureDegree(originPath);
        if (degree == 0) {
            return originPath;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(originPath);
        if (bitmap == null) {
            return originPath;
        }
        Bitmap rotated = BitmapUtil.rotateBitmap(degree, bitmap);
        File out = new File(originPath + "_rotated");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            rotated.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        } catch (IOException e) {
            L.e(TAG, "amendRotatePhoto can't write " + out + ": " + e.getMessage());
            return originPath;
        } finally {
            if (rotated != bitmap) rotated.recycle();
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }

    /**
     * The picture as PNG bytes when they fit in sizeKb kilobytes; otherwise as JPEG, its quality
     * lowered in steps of 10 until it fits (or quality 0 is reached).
     */
    public static byte[] compressImageOnByteArray(Bitmap bitmap, int sizeKb) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        int quality = 90;
        while (baos.size() / 1024 > sizeKb && quality >= 0) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 10;
        }
        return baos.toByteArray();
    }
}
