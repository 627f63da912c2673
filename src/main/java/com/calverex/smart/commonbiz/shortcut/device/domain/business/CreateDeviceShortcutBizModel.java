package com.calverex.smart.commonbiz.shortcut.device.domain.business;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.calverex.smart.commonbiz.shortcut.api.IShortcutPlugin;
import com.calverex.smart.commonbiz.shortcut.device.domain.model.DeviceModel;

/** Pins a device's shortcut; tapping it starts the app with the device and its home named. */
public class CreateDeviceShortcutBizModel extends ShortcutBizModel {

    public static final String EXTRA_DEV_ID = "devId";
    public static final String EXTRA_HOME_ID = "homeId";

    @NonNull
    @Override
    public Intent makeLauncherIntent(@NonNull Context context, IShortcutPlugin.Params params) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            intent = new Intent().setPackage(context.getPackageName());
        }
        // A shortcut's intent needs an action.
        intent.setAction(Intent.ACTION_VIEW);
        if (params instanceof DeviceModel) {
            DeviceModel model = (DeviceModel) params;
            intent.putExtra(EXTRA_DEV_ID, model.devId);
            if (model.homeId != null) {
                intent.putExtra(EXTRA_HOME_ID, model.homeId.longValue());
            }
        }
        return intent;
    }
}
