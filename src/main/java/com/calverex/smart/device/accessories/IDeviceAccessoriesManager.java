package com.calverex.smart.device.accessories;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.device.accessories.bean.AccessoryBean;

import java.util.ArrayList;

/** The accessories fitted to a device, as the cloud lists them, and taking one off. */
public interface IDeviceAccessoriesManager {
    void queryDeviceFittingList(String deviceId, Business.ResultListener<ArrayList<AccessoryBean>> listener);

    /** mac: the accessory's key. */
    void deleteDeviceFitting(String deviceId, String mac, int bizType, Business.ResultListener<Boolean> listener);

    void onDestroy();
}
