package com.calverex.stencil.utils;

import android.app.Activity;
import android.content.Intent;

/** Starting and closing screens with the app's transitions (the codes of ActivityUtils). */
public class BaseActivityUtils {

    public static void startActivity(Activity activity, Intent intent, int animation, boolean destroyCurrent) {
        ActivityUtils.startActivity(activity, intent, animation, destroyCurrent);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, int animation,
                                              boolean destroyCurrent) {
        ActivityUtils.startActivityForResult(activity, intent, requestCode, animation, destroyCurrent);
    }

    public static void back(Activity activity) {
        ActivityUtils.back(activity);
    }

    public static void back(Activity activity, int animation) {
        ActivityUtils.back(activity, animation);
    }
}
