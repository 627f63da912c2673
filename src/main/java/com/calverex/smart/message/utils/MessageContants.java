package com.calverex.smart.message.utils;

/** Constants of the message pages. */
public final class MessageContants {
    /** Request code of the page that adds devices to LINE notify, opened from the LINE devices page. */
    public static final int LINE_MANAGER_ACTIVITY_REQUEST_CODE = 1101;

    private MessageContants() {
    }
}
