package com.calverex.smart.control.plug;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calverex.smart.control.activity.DevLinkActivity;
import com.calverex.smart.control.activity.DevMultiLink2Activity;
import com.calverex.smart.control.activity.DevSyncControlActivity;
import com.calverex.smart.control.plug.api.IPluginControlService;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.bean.DeviceBean;

/** The control plugin's service: sync control of a device (attribute bit 36, as the panel's more menu reads it). */
public class PluginControlService implements IPluginControlService {

    @Override
    public boolean isDeviceSupportSyncControl(String devId) {
        if (TextUtils.isEmpty(devId)) {
            return false;
        }
        DeviceBean deviceBean = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        return deviceBean != null && (deviceBean.getAttribute() & (1L << 36)) != 0;
    }

    @Override
    public void gotoDeviceSync(Context context, String devId) {
        Intent intent = new Intent(context, DevSyncControlActivity.class);
        intent.putExtra("devId", devId);
        context.startActivity(intent);
    }

    /** Multi-control = device attribute bit 32, as the panel's more menu reads it. */
    @Override
    public boolean isDeviceSupportMultiControl(String devId) {
        if (TextUtils.isEmpty(devId)) {
            return false;
        }
        DeviceBean deviceBean = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        return deviceBean != null && (deviceBean.getAttribute() & (1L << 32)) != 0;
    }

    @Override
    public void gotoMultiControl(Context context, String devId) {
        Intent intent = new Intent(context, DevMultiLink2Activity.class);
        intent.putExtra("devId", devId);
        context.startActivity(intent);
    }

    /** Linking = device attribute bit 29, as the panel's more menu reads it. */
    @Override
    public boolean isDeviceSupportDoubleControl(String devId) {
        if (TextUtils.isEmpty(devId)) {
            return false;
        }
        DeviceBean deviceBean = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        return deviceBean != null && (deviceBean.getAttribute() & (1L << 29)) != 0;
    }

    @Override
    public void gotoDoubleControl(Context context, String devId) {
        Intent intent = new Intent(context, DevLinkActivity.class);
        intent.putExtra("devId", devId);
        context.startActivity(intent);
    }
}
