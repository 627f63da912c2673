package com.calverex.smart.commonbiz.api.callback;

import com.calverex.smart.commonbiz.bean.DeviceRemovedBean;

import java.util.List;

/** The result of removing several devices and groups: the counts, then the ones that failed. */
public interface IDeviceRemovedResultCallback {
    void removedCompleted(int success, int fail);

    void failResult(List<DeviceRemovedBean> failList);

    /** Removed, but their Bluetooth bond on the phone could not be removed. */
    void failUnboundResult(List<DeviceRemovedBean> unbindFailList);
}
