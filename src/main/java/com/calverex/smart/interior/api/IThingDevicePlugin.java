package com.calverex.smart.interior.api;

import com.calverex.smart.interior.device.IThingBatchExecutionManager;
import com.calverex.smart.interior.device.IThingDevModel;
import com.calverex.smart.interior.device.IThingDeviceMqttChannel;
import com.calverex.smart.interior.device.IThingServer;
import com.calverex.smart.interior.device.IThingDevListCacheManager;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.api.IThingDeviceListManager;

/** The device plugin: held devices and the control of one device. */
public interface IThingDevicePlugin {
    IThingDeviceListManager getThingSmartDeviceInstance();

    IThingDevListCacheManager getDevListCacheManager();

    IThingDevice newDeviceInstance(String devId);

    /** The gateway with this device id. */
    com.calverex.smart.sdk.api.IThingGateway newGatewayInstance(String devId);

    /** The device data of the loaded homes (devices, groups, products). */
    com.calverex.smart.home.sdk.api.IThingHomeDataManager getThingDeviceDataInstance();

    /** The MQTT channel to devices, or null when there is none. */
    IThingDeviceMqttChannel getMqttChannelInstance();

    IThingBatchExecutionManager getBatchExecutionManager();

    /** The local-scene model of a gateway. */
    IThingDevModel getDevModel(android.content.Context context, String gatewayId);

    /** The link to the cloud, to ask whether it is up. */
    IThingServer getServerInstance();

    /** A new cache of device data. */
    com.calverex.smart.interior.device.IThingDeviceDataCacheManager newThingDeviceDataCacheManager();

    /** Listeners of every device at once. */
    com.calverex.smart.interior.device.IThingDevEventCenter getEventCenter();
}
