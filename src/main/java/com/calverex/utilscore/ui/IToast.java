package com.calverex.utilscore.ui;

import android.content.Context;

/** How the core utilities show a toast. */
public interface IToast {
    void show(Context context, String message);

    /** A toast with an icon or action, picked by actionId. */
    void show(Context context, String message, int actionId);
}
