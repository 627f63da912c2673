/*
 * Turns a string into a square QR code Bitmap with ZXing, painting dark modules opaque black on a
 * transparent background.
 */
package com.calverex.smart.device.sharedevice.matter.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

public class MatterShareQrCodeUtils {
    private MatterShareQrCodeUtils() {
    }

    /**
     * @param content 二维码内容
     */
    public static Bitmap createQRCode(String content, int widthAndHeight) throws WriterException {
        // UTF-8 lets non-ASCII content encode, and a margin of 0 drops the quiet zone, so the code
        // reaches the bitmap edges.
        Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 0);
        BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // Unset entries stay 0, which is fully transparent. Indexing is row-major: x=3, y=2 in a
        // 10-wide matrix lands at 23.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    pixels[y * width + x] = 0xff000000;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
