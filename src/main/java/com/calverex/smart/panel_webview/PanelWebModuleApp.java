/*
 * Routes a "panel_h5" request to a device-panel web activity, choosing the pad or phone variant
 * once, when the class loads. route looks the url up in a static map, and a url with no entry does
 * nothing. It starts the activity for a result only when the caller is an Activity and the request
 * code is positive; otherwise it starts it plainly. A context that is not an Activity also gets a
 * new-task flag.
 */
package com.calverex.smart.panel_webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.api.module.ModuleApp;
import com.calverex.smart.panel_webview.R;
import com.calverex.smart.panel_webview.activity.SmartDeviceActivity;
import com.calverex.smart.panel_webview.activity.SmartDeviceHDActivity;
import com.calverex.smart.thingmodule_annotation.ThingRouter;
import com.calverex.stencil.utils.PadUtil;

import java.util.HashMap;
import java.util.Map;

import util2.CommonHelper;

@ThingRouter("panel_h5")
public class PanelWebModuleApp extends ModuleApp {

    public static final String PANEL_H5 = "panel_h5";
    /**
     * Filled once by the static block, so the pad check runs at class load and not on each route
     * call.
     */
    private static final Map<String, Class<? extends Activity>> maps = new HashMap<>();

    static {
        if (PadUtil.isPad()) {
            maps.put(PANEL_H5, SmartDeviceHDActivity.class);
        } else {
            maps.put(PANEL_H5, SmartDeviceActivity.class);
        }
    }

    @Override
    public void route(Context context, String url, Bundle bundle, int requestCode) {
        Class<? extends Activity> activityClass = maps.get(url);
        if (activityClass != null) {
            Intent intent = CommonHelper.createIntent(context, activityClass, bundle);
            boolean isActivity = context instanceof Activity;
            if (!isActivity) {
                // Starting an activity from a context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // A request code of 0 from an Activity falls through to a plain startActivity, so no
            // result comes back.
            if (isActivity && requestCode > 0) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
            // Runs after the start call because overridePendingTransition applies to the
            // transition just requested; only pads get the slide-up animation.
            if (isActivity && PadUtil.isPad()) {
                ((Activity) context).overridePendingTransition(R.anim.slide_bottom_to_top, R.anim.slide_none_medium_time);
            }
        }
    }
}
