/*
 * Encodes a string into a square QR code with ZXing and paints it into an Android bitmap, with
 * dark modules opaque black and light modules left transparent.
 */
package com.calverex.smart.activator.ui.kit.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

/**
 * @description 二维码工具类
 *
 */
public final class QrCodeUtils {

    private QrCodeUtils() {
    }

    public static Bitmap createQRCode(String content, int size) throws WriterException {
        String characterSet = "utf-8";
        Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
        hints.put(EncodeHintType.CHARACTER_SET, characterSet);
        // A margin of 0 drops the quiet zone, so the modules run to the bitmap edges.
        hints.put(EncodeHintType.MARGIN, 0);
        BitMatrix bitMatrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        // Dimensions come from the matrix rather than from size, because ZXing may return a larger
        // matrix when size is too small for the data.
        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        // Java zero-fills the array, so every pixel not set below stays fully transparent rather
        // than white.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (bitMatrix.get(x, y))
                    pixels[y * width + x] = 0xff000000;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

}
