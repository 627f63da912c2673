/*
 * Opens DevInfoActivity for one device by putting its id in the "intent_devid" extra, which the
 * activity reads into devId. A null context does nothing, and a context that is not an Activity
 * gets a flag set on the intent before the start.
 */
package com.calverex.smart.device.info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calverex.smart.device.info.activity.DevInfoActivity;
import com.calverex.smart.device.info.api.AbsDeviceInfoService;
import com.calverex.smart.thingmodule_annotation.ThingService;

@ThingService("com.calverex.smart.device.info.api.AbsDeviceInfoService")
public class DeviceInfoService extends AbsDeviceInfoService {

    @Override
    public void gotoDeviceInfoPage(Context context, String str) {
        if (context == null) {
            return;
        }
        Intent intentA = new Intent(context, DevInfoActivity.class).putExtra("intent_devid", str);
        if (!(context instanceof Activity)) {
            intentA.setFlags(268435456);
        }
        context.startActivity(intentA);
    }
}
