/*
 * Routes the "device_info" key to DevInfoActivity through a static map that is filled once when
 * the class loads. route looks the key up, builds the intent with the caller's bundle through
 * CommonHelper and starts the activity, asking for a result only when it can.
 */
package com.calverex.smart.device.info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.api.module.ModuleApp;
import com.calverex.smart.device.info.activity.DevInfoActivity;
import com.calverex.smart.thingmodule_annotation.ThingRouter;

import java.util.HashMap;
import java.util.Map;

import util2.CommonHelper;

@ThingRouter("device_info")
public class DeviceInfoModuleApp extends ModuleApp {
    private static final Map<String, Class<? extends Activity>> activityMap;

    static {
        HashMap<String, Class<? extends Activity>> hashMap = new HashMap<>();
        activityMap = hashMap;
        hashMap.put("device_info", DevInfoActivity.class);
    }

    @Override
    public void route(Context context, String str, Bundle bundle, int i) {
        // An unknown key or a null context returns without starting anything.
        Class<? extends Activity> cls = activityMap.get(str);
        if (cls == null || context == null) {
            return;
        }
        Intent intent = CommonHelper.createIntent(context, cls, bundle);
        if (!(context instanceof Activity)) {
            // setFlags replaces any flags already on the intent rather than adding to them, and it
            // runs only for contexts that are not Activities.
            intent.setFlags(268435456);
        }
        // A result is requested only when the context is an Activity and the request code i is
        // positive; for any other context, or for i of 0 or less, the code is ignored and a plain
        // start is used.
        if (!(context instanceof Activity) || i <= 0) {
            context.startActivity(intent);
        } else {
            ((Activity) context).startActivityForResult(intent, i);
        }
    }
}
