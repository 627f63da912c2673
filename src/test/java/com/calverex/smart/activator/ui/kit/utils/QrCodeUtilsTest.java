package com.calverex.smart.activator.ui.kit.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The QR code a camera scans to pair: the Wi-Fi info and token drawn as black modules on a clear image. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeUtilsTest {

    @Test
    public void pairingInfoBecomesASquareCodeOfTheAskedSize() throws Exception {
        Bitmap bitmap = QrCodeUtils.createQRCode("{\"s\":\"HomeWifi\",\"p\":\"secret\",\"t\":\"AYtoken01\"}", 300);
        assertEquals(300, bitmap.getWidth());
        assertEquals(300, bitmap.getHeight());
        int dark = 0;
        int clear = 0;
        for (int y = 0; y < 300; y += 3) {
            for (int x = 0; x < 300; x += 3) {
                int pixel = bitmap.getPixel(x, y);
                if (pixel == 0xff000000) dark++;
                else if (pixel == 0) clear++;
            }
        }
        assertTrue(dark > 1000);
        assertTrue(clear > 1000);
        assertEquals(100 * 100, dark + clear);
    }
}
