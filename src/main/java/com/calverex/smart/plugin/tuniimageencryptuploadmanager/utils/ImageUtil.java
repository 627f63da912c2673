/*
 * Decodes image files into Bitmaps, shrinks them with a power-of-two sample size and, where
 * needed, an extra matrix scale, applies the EXIF rotation and writes the result as JPEG.
 * compressImage and rotaingDegreeImage are the two full pipelines. Each decodes only the bounds
 * first, picks inSampleSize, decodes again, rotates through a Matrix and saves. cropImage cuts a
 * rectangle from a full decode instead. The helpers recycle a Bitmap once a transformed copy has
 * replaced it.
 */
package com.calverex.smart.plugin.tuniimageencryptuploadmanager.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.text.TextUtils;

import com.calverex.smart.android.common.utils.L;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 压缩图片
 */
public class ImageUtil {
    private static final String TAG = "ImageUtil";

    /**
     * 使用API计算宽高,压缩
     *
     * @param sourcePath 图片文件路径
     * @param destPath   图片文件保存路径
     * @param destWidth  图片需要缩放到的宽度
     * @param destHeight 图片需要缩放到的高度
     */
    public static void compressImage(String sourcePath, String destPath, int destWidth, int destHeight) {
        // This bounds-only decode fills outWidth and outHeight without allocating pixels, so the
        // sample size can be chosen before any large bitmap exists.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sourcePath, options);

        int inSampleSize = 1;
        int srcHeight = options.outHeight;
        int srcWidth = options.outWidth;
        //设置宽高互换
        if (destWidth >= destHeight) {
            int value = destWidth;
            destWidth = destHeight;
            destHeight = value;
        }
        if (srcWidth < srcHeight) {
            int value = destWidth;
            destWidth = destHeight;
            destHeight = value;
        }
        // Continuing the example, heightRatio is round(3000/720)=4 and widthRatio is
        // round(4000/1280)=3. The loop takes the largest power of two not above 3, which is 2, so
        // the decode yields about 2000x1500.
        if (srcHeight > destWidth || srcWidth > destHeight) {
            int heightRatio = Math.round((float) srcHeight / (float) destWidth);
            int widthRatio = Math.round((float) srcWidth / (float) destHeight);
            int minRatio = heightRatio < widthRatio ? heightRatio : widthRatio;
            // largest power of two not above the smaller ratio
            while (true) {
                int temp = inSampleSize * 2;
                if (temp <= minRatio) {
                    inSampleSize = temp;
                } else {
                    break;
                }
            }
        }

        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(sourcePath, options);

        // BitmapFactory does not apply EXIF orientation, so the angle is read separately and
        // applied with the matrix.
        int rotation = getExifRotation(sourcePath);

        if (bitmap != null) {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            if (bitmapWidth > destHeight && bitmapHeight > destWidth) {
                // The larger of the two ratios keeps both sides at or above the target. For
                // 2000x1500, max(1280/2000, 720/1500)=0.64 gives 1280x960.
                float ratio = Math.max((float) destHeight / bitmapWidth, (float) destWidth / bitmapHeight);
                int finalWidth = Math.round(bitmapWidth * ratio);
                int finalHeight = Math.round(bitmapHeight * ratio);
                L.i(TAG, "inSampleSize=" + inSampleSize + "ratio=" + ratio +
                        ",finalWidth=" + finalWidth + ",finalHeight=" + finalHeight +
                        ",sampled width=" + bitmapWidth + ",sampled height=" + bitmapHeight + ",rotation=" + rotation + "," + sourcePath + "," + destPath);
                Matrix matrix = new Matrix();
                matrix.postScale(finalWidth / (float) bitmapWidth, finalHeight / (float) bitmapHeight);
                // The scale is applied before the rotation, so finalWidth and finalHeight are
                // measured before rotating.
                matrix.postRotate(rotation);
                Bitmap temp = convertBitmap(bitmap, matrix);
                bitmap.recycle();
                bitmap = temp;
            } else {
                L.i(TAG, "inSampleSize=" + inSampleSize +
                        ",just simple," + sourcePath + ",rotation=" + rotation);
                // When no scaling is needed, a new bitmap is made only if there is a rotation to
                // apply.
                if (rotation != 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotation);
                    bitmap = convertBitmap(bitmap, matrix);
                }
            }
        }
        // bitmap is null only if decoding failed, and then nothing is written to destPath.
        if (bitmap != null) {
            saveBitmap(destPath, bitmap);
            bitmap.recycle();
        }
    }

    private static int computeInitialSampleSize(BitmapFactory.Options options, int minSideLength,
                                                int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;
        // The value -1 switches off either limit. lowerBound is the smallest factor that brings
        // w*h under maxNumOfPixels, and upperBound is the largest factor that keeps the shorter
        // scaled side at least minSideLength.
        int lowerBound = (maxNumOfPixels == -1) ? 1 :
                (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        int upperBound = (minSideLength == -1) ? 128 :
                (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));

        if (upperBound < lowerBound) {
            // return the larger one when there is no overlapping zone.
            return lowerBound;
        }

        // If only the pixel limit is given, lowerBound wins. For 4000x3000 with a limit of
        // 3145728, sqrt(12000000/3145728)≈1.95 gives 2.
        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    public static int computeSampleSize(BitmapFactory.Options options,
                                        int minSideLength, int maxNumOfPixels) {
        int initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels);

        int roundedSize;
        // Small factors round up to a power of two (3 gives 4, 5 gives 8). Larger factors round up
        // to a multiple of 8 (9 gives 16, 17 gives 24).
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }

        return roundedSize;
    }

    public static boolean cropImage(String sourcePath, String destPath, Rect destRect) {
        boolean b = false;
        Bitmap temp = null;
        Bitmap bitmap = null;
        try {
            temp = BitmapFactory.decodeFile(sourcePath);
            if (null != temp) {
                // Only the rectangle's size is compared with the image. Its left and top offsets
                // go straight to createBitmap.
                if (destRect.width() <= temp.getWidth() && destRect.height() <= temp.getHeight()) {
                    bitmap = Bitmap.createBitmap(temp, destRect.left, destRect.top, destRect.width(), destRect.height());
                    if (null != bitmap) {
                        saveBitmap(destPath, bitmap);
                        bitmap.recycle();
                    }
                    temp.recycle();
                    b = true;
                } else {
                    L.i(TAG, "destRect=" + destRect + ",width=" + temp.getWidth() + ",height=" + temp.getHeight());
                    temp.recycle();
                }
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            // The method returns false when decoding fails, when the rectangle is larger than the
            // image or when memory runs out. It returns true only after the crop path runs.
            b = false;
        } finally {
            if (null != temp) {
                temp.recycle();
            }
            if (null != bitmap) {
                bitmap.recycle();
            }
        }
        return b;
    }

    private static Bitmap convertBitmap(Bitmap source, Matrix matrix) {
        Bitmap bitmapAfterRotate = source;
        if (source != null) {
            try {
                // createBitmap can return the source itself when the matrix changes nothing, so
                // the source is recycled only when a distinct copy was made.
                bitmapAfterRotate = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
                if (source != bitmapAfterRotate) {
                    source.recycle();
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                // When memory runs out, the caller gets the untransformed source back.
                return source;
            }
        }
        return bitmapAfterRotate;
    }

    private static void saveBitmap(String filePath, Bitmap bitmap) {
        File bitmapFile = new File(filePath);
        // Any existing file is removed first. Write errors are only printed, so callers cannot
        // tell whether the JPEG, saved at quality 100, was written.
        if (bitmapFile.exists()) {
            bitmapFile.delete();
        }
        try (FileOutputStream bos = new FileOutputStream(bitmapFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static File saveBitmapFile(Bitmap bitmap, String fileName) {
        File file = new File(fileName);//将要保存图片的路径
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
            // This uses quality 50, unlike saveBitmap. The File is returned whether or not the
            // write succeeded.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos);
            bos.flush();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }


    /**
     * 旋转图片
     *
     * @param angle  角度
     * @param bitmap 图片
     * @return Bitmap
     */
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        // 旋转图片
        Matrix matrix = new Matrix();
        // Unlike convertBitmap, this does not recycle the input, so the caller still owns both
        // bitmaps.
        matrix.postRotate(angle);
        // 创建新的图片
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return resizedBitmap;
    }

    private static int getExifRotation(String sourcePath){
        int rotation = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(sourcePath);
            int oritation = exifInterface
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL);
            // Only the three plain rotations map to an angle. Mirrored orientations, a missing tag
            // or an unreadable file all yield 0.
            switch (oritation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;

                default:
                    rotation = 0;
                    break;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotation;
    }

    /**
     * 读取图片属性：旋转的角度
     *
     * @param path 图片绝对路径
     * @return degree 旋转的角度
     */
    public static int readPictureDegree(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            // The literal "Orientation" is the same tag name as ExifInterface.TAG_ORIENTATION, so
            // this maps angles exactly as getExifRotation does.
            int ort = exifInterface
                    .getAttributeInt("Orientation",
                            ExifInterface.ORIENTATION_NORMAL);
            switch (ort) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    degree = 0;
                    break;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    // 压缩旋转图片
    public static File rotaingDegreeImage(String path, String savePath) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this returns null and only fills the dimensions used for
        // the sample size below.
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        int maxSize = 3 * 1024 * 1024;
        // maxSize is passed as the pixel-count limit with no side limit. A 4000x3000 source gives
        // a sample size of 2.
        opts.inSampleSize = computeSampleSize(opts, -1, maxSize);
        opts.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(path, opts);
        bitmap = rotaingImageView(readPictureDegree(path), bitmap);
        File saveFile = saveBitmapFile(bitmap, savePath);
        return saveFile;
    }

    /**
     * 判断是否是webp格式图片
     */
    public static boolean isWebp(File webpFile) {
        // Only existing regular files whose names contain a dot reach the comparison.
        if (webpFile.exists() && webpFile.isFile()) {
            String fileName = webpFile.getName();
            int lastPrefixIdx = fileName.lastIndexOf(".");
            if (lastPrefixIdx != -1) {
                // substring keeps the dot, so the compared suffix includes it.
                String prefixName = fileName.substring(lastPrefixIdx);
                if (TextUtils.equals(prefixName, "")) {
                    return true;
                }
            }
        }
        return false;
    }
}
