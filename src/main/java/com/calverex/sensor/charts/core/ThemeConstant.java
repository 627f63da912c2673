package com.calverex.sensor.charts.core;

/** The chart's colours when the panel's initChart gives none (hex, without '#'). */
public class ThemeConstant {
    public static final String DEFAULT_BASE_BG_COLOR = "FFFFFF";
    public static final String DEFAULT_BASE_LIMIT_LINE = "E5E5E5";
    public static final String DEFAULT_BASE_LIMIT_TEXT = "999999";
    public static final String DEFAULT_BASE_TIME_LINE_TEXT = "999999";
    public static final String DEFAULT_BASE_VISIBLE_TIME_TEXT = "666666";
    public static final String DEFAULT_CURVE_UPPER_LIMIT = "FF4444";
    public static final String DEFAULT_CURVE_LOWER_LIMIT = "3D7CFF";
    public static final String DEFAULT_MARKER_BG = "FFFFFF";
    public static final String DEFAULT_MARKER_TEXT = "333333";
    public static final String DEFAULT_MARKER_DESC_TEXT = "999999";
    public static final String DEFAULT_MARKER_LINES_COLOR = "CCCCCC";
}
