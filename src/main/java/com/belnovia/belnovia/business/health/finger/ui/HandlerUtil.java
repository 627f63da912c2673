/*
 * Holds one Handler on the main looper, so posted work runs on the UI thread.
 */
package com.belnovia.belnovia.business.health.finger.ui;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtil {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
