package com.calverex.smart.uispecs.component.dialog.bean;

/**
 * The kind of picker a page of a bottom tab dialog shows: a seek bar, or one of the light pickers
 * (white brightness, white brightness and temperature, and the colour formats of old, new, beacon
 * and Matter lights).
 */
public enum ContentTypeEnum {
    TYPE_SEEKBAR,
    TYPE_LIGHT_WHITE_B,
    TYPE_LIGHT_WHITE_BAT,
    TYPE_LIGHT_COLOR_OLD,
    TYPE_LIGHT_COLOR_NEW,
    TYPE_LIGHT_BEACON_COLOR,
    TYPE_LIGHT_MATTER_COLOR
}
