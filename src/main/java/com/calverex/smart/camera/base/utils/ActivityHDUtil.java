package com.calverex.smart.camera.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.ipc.panel.api.base.utils.LargeScreenUtil;

/** Opens a camera screen from a module route with the route's parameters. */
public final class ActivityHDUtil {

    private ActivityHDUtil() {
    }

    /**
     * Starts target (in the pad style its pad page) with bundle as its extras: for a result when
     * context is an activity and requestCode is positive, in a new task when context is no activity.
     */
    public static void startActivity(Context context, Bundle bundle, int requestCode, Class<?> target) {
        Intent intent = new Intent(context, padStyleOf(context, target));
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (context instanceof Activity) {
            if (requestCode > 0) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** In the pad style a screen that has a pad page (the class of its name with HD) opens that page instead. */
    private static Class<?> padStyleOf(Context context, Class<?> target) {
        if (!LargeScreenUtil.showAsPad(context)) {
            return target;
        }
        try {
            return Class.forName(target.getName() + "HD");
        } catch (ClassNotFoundException e) {
            return target;
        }
    }
}
