package com.belnovia.belnovia.business.health.finger.ui.Math;

/**
 * Colour averages over a camera preview frame (NV21: a full-size Y plane followed by interleaved
 * V/U at half resolution). A finger held over the lens with the flash on turns the frame red; the
 * red average follows the blood volume under the skin.
 */
public final class ImageProcessing {

    private ImageProcessing() {
    }

    /**
     * Average of one RGB channel over the frame: type 1 is red, type 2 is green, any other type
     * blue; each value is 0..255. A null or too short frame gives 0.
     */
    public static double averageChannel(byte[] yuv420sp, int height, int width, int type) {
        if (yuv420sp == null || width <= 0 || height <= 0) {
            return 0;
        }
        int frameSize = width * height;
        if (yuv420sp.length < frameSize + frameSize / 2) {
            return 0;
        }
        long sum = 0;
        for (int j = 0, yp = 0; j < height; j++) {
            int uvp = frameSize + (j >> 1) * width;
            int u = 0;
            int v = 0;
            for (int i = 0; i < width; i++, yp++) {
                int y = (0xff & yuv420sp[yp]) - 16;
                if (y < 0) {
                    y = 0;
                }
                if ((i & 1) == 0) {
                    v = (0xff & yuv420sp[uvp++]) - 128;
                    u = (0xff & yuv420sp[uvp++]) - 128;
                }
                int y1192 = 1192 * y;
                int value;
                if (type == 1) {
                    value = y1192 + 1634 * v;
                } else if (type == 2) {
                    value = y1192 - 833 * v - 400 * u;
                } else {
                    value = y1192 + 2066 * u;
                }
                if (value < 0) {
                    value = 0;
                } else if (value > 262143) {
                    value = 262143;
                }
                sum += value >> 10;
            }
        }
        return (double) sum / frameSize;
    }
}
