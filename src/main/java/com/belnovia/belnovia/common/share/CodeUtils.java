/*
 * Renders text as a QR code bitmap. The text is encoded into a ZXing BitMatrix requested at 250dp
 * square, and each module is copied into a row-major ARGB pixel array that then fills a new
 * bitmap.
 */
package com.belnovia.belnovia.common.share;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.view.ViewCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.syverio.commonutilslib.UiUtil;

public class CodeUtils {
    public static Bitmap createQrCode(Context context, String content) throws WriterException {
        // Passing null hints leaves the encoder at its defaults. WriterException from encoding
        // propagates to the caller.
        BitMatrix bitMatrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, UiUtil.dp2px(context, 250.0f), UiUtil.dp2px(context, 250.0f), null);
        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        int[] pixels = new int[(width * height)];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (bitMatrix.get(x, y)) {
                    // Row-major indexing: with a width of 700, the point (x=3, y=2) lands at index
                    // 2*700+3 = 1403. Set modules become MEASURED_STATE_MASK (0xFF000000, opaque
                    // black) and clear ones become -1 (0xFFFFFFFF, opaque white).
                    pixels[(y * width) + x] = ViewCompat.MEASURED_STATE_MASK;
                } else {
                    pixels[(y * width) + x] = -1;
                }
            }
        }
        // The size is read back from the matrix rather than the requested size, so the pixel array
        // and the bitmap always match.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
