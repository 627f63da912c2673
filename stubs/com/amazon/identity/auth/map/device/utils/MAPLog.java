/* Stands in for the Login with Amazon SDK (Amazon download, not served): there is no Amazon sign-in service here, so no one is ever signed in. */
package com.amazon.identity.auth.map.device.utils;

import android.util.Log;

/** The SDK's log: a message and its details. */
public final class MAPLog {
    private MAPLog() {
    }

    public static void c(String tag, String message, String details) {
        Log.i(tag, message + " " + details);
    }
}
