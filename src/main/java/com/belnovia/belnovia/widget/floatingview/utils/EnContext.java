package com.belnovia.belnovia.widget.floatingview.utils;

import android.content.Context;

/**
 * The application context the floating view is built with. FloatingView sets it when it first
 * looks up an activity's root.
 */
public final class EnContext {
    public static Context context;

    private EnContext() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
