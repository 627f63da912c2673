/*
 * Static helpers for image files: copying the content behind a Uri into a local file, saving a
 * Bitmap as a JPEG in the app's external cache directory, and decoding a file into a Bitmap
 * rotated by a given angle. The methods are independent and keep no state between calls.
 */
package com.calverex.smart.image.pick.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * <p>图片工具类</p>
 *
 */
public class ImageUtil {

    public static File copyTo(Uri input, Context  context, File file) throws IOException {
        // Missing parent directories are created first so the FileOutputStream below can open the
        // target path.
        File parentFile = file.getParentFile();
        if (parentFile != null && !parentFile.exists()) {
            parentFile.mkdirs();
        }
        // Both streams are closed by try-with-resources even when a read or write throws, and the
        // IOException then propagates to the caller.
        try (InputStream inputStream = context.getContentResolver().openInputStream(input);
             FileOutputStream out = new FileOutputStream(file)) {
            // If the resolver returns no stream, the FileOutputStream has still created or
            // truncated the target, so an empty file is returned.
            if (inputStream != null) {
                byte[] buffer = new byte[8 * 1024];
                int length = 0;
                while ((length = inputStream.read(buffer)) != -1) {
                    out.write(buffer, 0, length);
                }
            }
        }
        return file;
    }

    public static File getFile(Context context, Bitmap bitmap){
        // 创建一个字节数组输出流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // 设置位图的压缩格式，质量为50%，并放入字节数组输出流中
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);

        // The name is IMG_ followed by the current millisecond count, so two calls within the same
        // millisecond produce the same path.
        File file = new File(context.getExternalCacheDir() + File.separator +
                "IMG_" + System.currentTimeMillis() + ".jpg");
        // 将字节数组输出流转化为字节数组byte[]，写入文件
        try {
            file.createNewFile();
            try (FileOutputStream fos = new FileOutputStream(file)) {
                InputStream input = new ByteArrayInputStream(baos.toByteArray());
                byte [] buffer = new byte [100 * 1024];
                int temp = 0;
                while ((temp = input.read(buffer)) != -1) {
                    fos.write(buffer, 0, temp);
                }
            }
        } catch (Exception e) {
            // Any failure is only printed; the File is returned either way, so it may be missing
            // or only partly written.
            e.printStackTrace();
        }
        return file;
    }


    /**
     * 根据图片路径，获取根据exif设置旋转后位图（解决拍照界面返回的位图，方向错乱的问题）
     *
     * @param imgPath    图片的路径
     * @param exifOrientation exif
     * @return 返回位图
     */
    @Nullable
    public static Bitmap getPortraitImage(String imgPath, int exifOrientation) {
        Bitmap bm;
        int degree = 0;
        // The argument is read as degrees, not as an EXIF tag code: 90 and 180 rotate by that
        // amount, 270 becomes -90 (the same end position), and any other value leaves degree at 0
        // so no rotation is applied.
        switch (exifOrientation) {
            case 90:
                degree = 90;
                break;
            case 180:
                degree = 180;
                break;
            case 270:
                degree = -90;
                break;
        }
        BufferedInputStream bin = null;
        try {
            bin = new BufferedInputStream(new FileInputStream(imgPath));
            BitmapFactory.Options option = new BitmapFactory.Options();
            bm = BitmapFactory.decodeStream(bin, null, option);
            bin.close();
            if (bm == null) {
                return null;
            }
            if (degree != 0) {
                Matrix matrix = new Matrix();
                matrix.setRotate(degree);
                // The rotated copy is built before the source is recycled, because createBitmap
                // reads its pixels from bm.
                Bitmap tmp = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, false);
                bm.recycle();
                bm = tmp;
            }
            return bm;
        } catch (Exception e) {
            // Any failure, such as a missing file, yields null, the same result as an image that
            // cannot be decoded.
            return null;
        } finally {
            try {
                if (bin != null) {
                    bin.close();
                }
            } catch (IOException e) {

            }
        }
    }

}
