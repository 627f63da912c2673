/*
 * Removes a batch of devices described by DeviceRemovedBean entries; the method returns nothing,
 * and the result comes back through the callback.
 */
package com.calverex.smart.device.list.api.data;

import com.calverex.smart.commonbiz.api.callback.IDeviceRemovedResultCallback;
import com.calverex.smart.commonbiz.bean.DeviceRemovedBean;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public interface IDeviceRemoveApi {

    void removeDevice(@NotNull ArrayList<DeviceRemovedBean> list, @NotNull IDeviceRemovedResultCallback callback);

}
