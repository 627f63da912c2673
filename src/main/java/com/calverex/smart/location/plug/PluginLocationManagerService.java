package com.calverex.smart.location.plug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.location.api.IPluginLocationManagerService;
import com.calverex.smart.location.ui.LocationAccessSettingsActivity;

/**
 * The location plugin's service. A device's choice is stored under "location-dimensionKey-" plus
 * its id ("true" or "false"), as the location permission dialog and the access page write it.
 */
public class PluginLocationManagerService implements IPluginLocationManagerService {

    private static final String LOCATION_ACCESS_KEY = "location-dimensionKey-";

    @Override
    public boolean isSupportDeviceLocationManage(String devId) {
        return !TextUtils.isEmpty(getDeviceLocationStatus(devId));
    }

    @Override
    public String getDeviceLocationStatus(String devId) {
        if (TextUtils.isEmpty(devId)) {
            return "";
        }
        return PreferencesUtil.getString(LOCATION_ACCESS_KEY + devId, "");
    }

    @Override
    public void goLocationManager(Context context, String devId, int requestCode) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, LocationAccessSettingsActivity.class);
        intent.putExtra("dev_id", devId);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
