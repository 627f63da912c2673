package com.calverex.smart.widget.loading.api;

import android.content.Context;

/** A loading toast: a spinner with an optional tip over the screen until dismissed or timed out. */
public interface IThingLoadingToastController {
    IThingLoadingToastController setTips(String tips);

    /** Milliseconds after which it closes by itself; 0 keeps it until dismiss(). */
    IThingLoadingToastController setDismissTime(long dismissTime);

    /** Whether the screen behind is darkened. */
    IThingLoadingToastController setDimBehind(boolean dimBehind);

    void show(Context context);

    void dismiss();
}
