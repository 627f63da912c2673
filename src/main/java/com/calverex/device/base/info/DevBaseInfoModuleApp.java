/*
 * Routes the dev_base_info and dev_config_position URIs to the device edit and position
 * configuration activities, building the intent with the supplied extras.
 */
package com.calverex.device.base.info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.device.base.info.activity.ConfigPositionActivity;
import com.calverex.device.base.info.activity.DevEditActivity;
import com.calverex.smart.api.module.ModuleApp;
import com.calverex.smart.thingmodule_annotation.ThingRouter;

import java.util.HashMap;
import java.util.Map;

import util2.CommonHelper;

@ThingRouter({"dev_base_info","dev_config_position"})
public class DevBaseInfoModuleApp extends ModuleApp {

    // Filled once in the static initializer; route ignores any uri that is absent from this map,
    // and it also ignores a null context.
    private static final Map<String, Class<? extends Activity>> activityMap = new HashMap<>();

    static {
        activityMap.put("dev_base_info", DevEditActivity.class);
        activityMap.put("dev_config_position", ConfigPositionActivity.class);
    }

    @Override
    public void route(Context context, String uri, Bundle extras, int requestCode) {
        Class<? extends Activity> clz = activityMap.get(uri);
        if (null != clz && null != context) {
            Intent intent = CommonHelper.createIntent(context, clz, extras);
            boolean isFromActivity = context instanceof Activity;
            // setFlags replaces any flags already on the intent with NEW_TASK, which the platform
            // requires when an activity is started from a non-activity context.
            if(!isFromActivity) {
                // context 不限制只能是activity
                // 如果不是activity跳转， 添加intent flags
                int flag = Intent.FLAG_ACTIVITY_NEW_TASK;
                intent.setFlags(flag);
            }
            // A result is requested only from an activity with a positive requestCode; in every
            // other case requestCode is ignored.
            if (isFromActivity && requestCode > 0) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        }
    }
}
