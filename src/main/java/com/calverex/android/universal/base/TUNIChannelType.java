package com.calverex.android.universal.base;

/**
 * Which container a TUNIContext serves: a mini-app or a device panel.
 */
public enum TUNIChannelType {
    MINI_APP,
    PANEL
}
