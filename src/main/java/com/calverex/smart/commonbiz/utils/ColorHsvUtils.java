/*
 * Converts colors between Android int colors, float HSV arrays and fixed-width lowercase hex
 * strings. RGB channels use two hex digits and HSV components four, joined through LogUtils
 * helpers. The parsers read fixed offsets and return an all-zero array when the input is too short
 * or not hex.
 */
package com.calverex.smart.commonbiz.utils;

import android.graphics.Color;

import app.text.LogUtils;

public class ColorHsvUtils {

    /**
     * Each channel from 0 to 255 becomes two digits; for example, red 255, green 0, blue 16 gives
     * "ff0010". Alpha is dropped.
     */
    public static String colorToHexRGB(int color) {
        return LogUtils.concatThree(
                numToHex2(Color.red(color)),
                numToHex2(Color.green(color)),
                numToHex2(Color.blue(color))
        );
    }

    /**
     * The result holds only the six RGB digits from colorToHexRGB; the alpha from HSVToColor is
     * not included.
     */
    public static String hsvToHexArgb(float[] hsv) {
        int color = Color.HSVToColor(hsv);
        return colorToHexRGB(color);
    }


    /**
     * Reads three four-digit fields at offsets 0, 4 and 8; for example, "00b403e803e8" gives {180,
     * 1000, 1000}. Characters after the twelfth are ignored. The catch returns null, unlike the
     * zero array returned for bad input.
     */
    public static float[] stringToHSV(String input) {
        float[] result = new float[3];
        if (input.length() < 12 || !isHexNumberRex(input)) {
            return result;
        }
        try {
            result[0] = Integer.parseInt(input.substring(0, 4), 16);
            result[1] = Integer.parseInt(input.substring(4, 8), 16);
            result[2] = Integer.parseInt(input.substring(8, 12), 16);
            return result;
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Skips the first six characters (the RGB part that hsvToRGBHSV writes), then reads four
     * digits at offset 6 and two each at offsets 10 and 12. For example, "ff000000b46464" gives
     * {180, 100, 100}.
     */
    public static float[] rgbHSVToHSV(String input) {
        float[] result = new float[3];
        if (input.length() < 14 || !isHexNumberRex(input)) {
            return result;
        }
        try {
            result[0] = Integer.parseInt(input.substring(6, 10), 16);
            result[1] = Integer.parseInt(input.substring(10, 12), 16);
            result[2] = Integer.parseInt(input.substring(12, 14), 16);
            return result;
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Gives twelve characters that stringToHSV reads back. Arrays shorter than three give "".
     */
    public static String hsvToString(int[] hsv) {
        if (hsv.length < 3) return "";
        return LogUtils.concatThree(numToHex4(hsv[0]), numToHex4(hsv[1]), numToHex4(hsv[2]));
    }

    public static String hsvToRGBHSV(float[] hsv, int[] hsvColor) {
        if (hsv.length < 3 || hsvColor.length < 3) return "";
        // Writes the adjusted value back into the caller's hsv array, and the RGB part below is
        // computed from that adjusted value.
        hsv[2] = hsv[2] * 0.90f + 10.0f;
        return LogUtils.concat(colorToHexRGB(Color.HSVToColor(hsv)),
                LogUtils.concatThree(numToHex4(hsvColor[0]),
                        numToHex2(hsvColor[1]),
                        numToHex2(hsvColor[2])));
    }

    /**
     * Pads to at least four digits. Values above 0xffff, and negative ones (printed as eight-digit
     * two's complement), come out longer and shift later fields.
     */
    public static String numToHex4(int input) {
        return String.format("%04x", input);
    }

    public static String numToHex2(int input) {
        return String.format("%02x", input);
    }

    public static boolean isHexNumberRex(String input) {
        return LogUtils.matchesPattern("[0-9a-fA-F]+", input);
    }
}
