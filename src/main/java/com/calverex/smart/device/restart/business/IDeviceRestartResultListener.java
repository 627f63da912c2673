package com.calverex.smart.device.restart.business;

import com.calverex.smart.device.restart.bean.DeviceTimerWrapperBean;

import java.util.List;

/**
 * Results of the dev_reboot requests that DeviceRestartManager sends to a device.
 */
public interface IDeviceRestartResultListener {
    void onQueryTimersSuccess(List<DeviceTimerWrapperBean> list);

    void onImmediateRestartDeviceSuccess();

    void onAddTimersSuccess(List<String> list);

    void onUpdateTimersSuccess();

    void onDeleteTimersSuccess();

    void onError(String code, String error);
}
