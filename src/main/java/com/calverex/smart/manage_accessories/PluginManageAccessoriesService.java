package com.calverex.smart.manage_accessories;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calverex.smart.manage_accessories_api.IPluginManageAccessoriesService;

/** The accessories plugin's service: the device's accessory management page. */
public class PluginManageAccessoriesService implements IPluginManageAccessoriesService {

    @Override
    public void goManageAccessories(Context context, String devId, int requestCode) {
        if (!(context instanceof Activity)) {
            return;
        }
        Intent intent = new Intent(context, ManageAccessoriesActivity.class);
        intent.putExtra(ManageAccessoriesActivity.INTENT_DEVICE_ID, devId);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public void onDestroy() {
    }
}
