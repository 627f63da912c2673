package com.calverex.smart.ipc.panel.api.dialog;

import android.content.Context;

/** How a camera panel shows a short message. */
public interface IToast {
    void showToast(Context context, String message);

    /** A message with an icon (a drawable resource) above it. */
    void showTipToast(Context context, String message, int iconRes);
}
