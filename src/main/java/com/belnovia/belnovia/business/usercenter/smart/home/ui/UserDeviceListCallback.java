/*
 * Handles the reply listing the user's devices and picks the selected device. The body is parsed
 * into the activity's userDeviceInfo, and the device list is refilled. The selected device is the
 * first one, or, when an id was passed in, the one whose id after its first dot matches.
 * setupSelectedDevice then runs for it. A null parse result or any exception opens the add-device
 * route and finishes the activity.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.ui;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.iflytek.home.sdk.callback.ResponseCallback;
import com.orhanobut.logger.Logger;
import com.belnovia.belnovia.business.usercenter.smart.home.model.UserDeviceInforBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

class UserDeviceListCallback implements ResponseCallback {
    private final SmartHomeActivity activity;

    UserDeviceListCallback(SmartHomeActivity activity) {
        this.activity = activity;
    }

    /**
     * A failed call is ignored, so selectedDevice stays null and the screen shows no device.
     */
    @Override
    public void onFailure(@NotNull Call<String> call, @NotNull Throwable t) {

    }

    @Override
    public void onResponse(@NotNull Response<String> response) {
        Logger.d(response.body());
        try {
            activity.userDeviceInfo = new Gson().fromJson(response.body(), UserDeviceInforBean.class);
            if (activity.userDeviceInfo != null) {
                List<UserDeviceInforBean.UserDevicesBean> userDevicesBeans;
                // Without a requested id, the no-argument getter is used; otherwise the overload
                // that takes the activity.
                if (TextUtils.isEmpty(activity.currentDeviceId)) {
                    userDevicesBeans = activity.userDeviceInfo.getUserDevices();
                } else {
                    userDevicesBeans = activity.userDeviceInfo.getUserDevices(activity);
                }
                // A null or empty list changes nothing and navigates nowhere.
                if (userDevicesBeans != null && userDevicesBeans.size() > 0) {
                    // Clearing before addAll stops deviceList from holding duplicates when this
                    // reply arrives again.
                    activity.deviceList.clear();
                    activity.deviceList.addAll(userDevicesBeans);
                    if (TextUtils.isEmpty(activity.currentDeviceId)) { //未指定的设备时
                        activity.selectedDevice = userDevicesBeans.get(0);
                        SmartHomeActivity.setupSelectedDevice(activity);
                    } else {//指定了设备时借助设备id进行筛选
                        // The loop does not break, so every matching device triggers
                        // setupSelectedDevice. If none match, selectedDevice stays as it was and
                        // setup is not called.
                        for (int i = 0; i < userDevicesBeans.size(); i++) {
                            UserDeviceInforBean.UserDevicesBean menuDevice = userDevicesBeans.get(i);
                            String deviceId = "";
                            try {
                                deviceId = menuDevice.getDeviceId().substring(menuDevice.getDeviceId().indexOf(".") + 1);
                                if (activity.currentDeviceId.equals(deviceId)) {
                                    activity.selectedDevice = menuDevice;
                                    SmartHomeActivity.setupSelectedDevice(activity);
                                }
                            } catch (Exception e) {
                                // An exception while comparing, such as from a null device id,
                                // falls back to the first device, and the loop then continues.
                                activity.selectedDevice = activity.userDeviceInfo.getUserDevices(activity).get(0);
                                SmartHomeActivity.setupSelectedDevice(activity);
                            }
                        }
                    }
                }
            } else {
                //没有绑定设备跳转
                Logger.d("没有拿到当前用户硬件设备");
                ARouter.getInstance().build("/view/addSmartHome").navigation();
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(e.getMessage());
            // Any exception reaching here, including one from setupSelectedDevice on the
            // first-device path, leads to the add-device screen.
            ARouter.getInstance().build("/view/addSmartHome").navigation();
            activity.finish();
        }
    }
}
