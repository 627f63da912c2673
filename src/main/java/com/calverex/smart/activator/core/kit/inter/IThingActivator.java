package com.calverex.smart.activator.core.kit.inter;

import com.calverex.smart.activator.core.kit.active.inter.IThingActiveManager;
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean;
import com.calverex.smart.sdk.api.IResultCallback;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Entry point for activation. It creates active managers and adjusts sub-device and lightning
 * device state. Every parameter is NotNull, so callers pass empty lists rather than null.
 */
public interface IThingActivator {
    /**
     * get a new active manager
     */
    @NotNull
    IThingActiveManager newThingActiveManager();

    /**
     * remove sub device
     */
    void removeSubDevice(@NotNull ThingActivatorScanDeviceBean deviceBean);

    /**
     * change ZigBee sub devices to old model
     */
    void changeZigBeeSubToOldModel(@NotNull List<ThingActivatorScanDeviceBean> devList, @NotNull IResultCallback commissionListener);

    /**
     * reset device list
     * @param oldDeviceList old device list
     * @param newDeviceList new device list
     */
    void resetDeviceList(@NotNull List<String> oldDeviceList, @NotNull List<String> newDeviceList);

    /**
     * cancel lightning device status
     */
    void canelLightningDeviceStatus(@NotNull List<ThingActivatorScanDeviceBean> lightsList);
}
