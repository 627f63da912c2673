package com.calverex.stencil.app;

import android.app.Activity;

import com.calverex.smart.utils.ActivityStackUtil;

/** The app's running state as pages read it. */
public final class Constant {

    private Constant() {
    }

    /** The activity in front, or null when none is. */
    public static Activity getForeActivity() {
        return ActivityStackUtil.getForeActivity();
    }
}
