package com.aliyun.player.alivcplayerexpand.util;

/**
 * How a player view is shown: Small inside its page, Full over the whole (landscape) screen.
 */
public enum AliyunScreenMode {
    Small,
    Full
}
