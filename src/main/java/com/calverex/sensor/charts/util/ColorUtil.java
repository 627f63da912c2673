package com.calverex.sensor.charts.util;

import android.graphics.Color;

/** Colour strings as the panels send them: RRGGBB or AARRGGBB hex, '#' optional. */
public class ColorUtil {

    public static boolean isColorString(String color) {
        if (color == null) {
            return false;
        }
        String hex = color.startsWith("#") ? color.substring(1) : color;
        return (hex.length() == 6 || hex.length() == 8) && hex.matches("[0-9a-fA-F]+");
    }

    /** -1 (no colour given) for null or a string that is no colour. */
    public static int colorString2Int(String color) {
        if (!isColorString(color)) {
            return -1;
        }
        return Color.parseColor(color.startsWith("#") ? color : "#" + color);
    }
}
