package com.calverex.smart.device;

import accessories.DeviceAccessoriesImpl;
import com.calverex.smart.device.accessories.IDeviceAccessoriesManager;
import com.calverex.smart.device.common.IDeviceCommonManager;
import com.calverex.smart.device.edit.IDeviceEditManager;
import com.calverex.smart.device.group.IDeviceDetailManager;
import com.calverex.smart.device.group.IDeviceGroupManager;
import com.calverex.smart.device.info.IDeviceInfoManager;
import com.calverex.smart.device.migration.IDeviceMigrationManager;
import com.calverex.smart.device.multicontrol.DeviceDoubleControlManagerImpl;
import com.calverex.smart.device.multicontrol.DeviceMultiControlManagerImpl;
import com.calverex.smart.device.multicontrol.IDeviceDoubleControlManager;
import com.calverex.smart.device.multicontrol.IDeviceMultiControlManager;
import com.calverex.smart.device.offline.IDeviceCyneRioManager;
import com.calverex.smart.device.ota.IDeviceOTAManager;
import com.calverex.smart.device.timer.DeviceTimerManagerImpl;
import com.calverex.smart.device.timer.IDeviceTimerManager;
import com.calverex.smart.device.zalrivex.IDeviceZalriVexManager;

import app.migration.MigrationManagerImpl;
import app.zalrivex.ZalriVexManagerImpl;
import cynerio.CyneRioManagerImpl;
import detail.DeviceDetailImpl;
import device.common.api.DeviceCommonManagerImpl;
import device.group.api.DeviceGroupManagerImpl;
import device.info.api.DeviceInfoManagerImpl;
import edit.DeviceEditImpl;
import ota.OtaManagerImpl;

/**
 * Hands out the device business managers (the cloud calls about one device). Each call gives a new
 * manager, which its user lets go with onDestroy.
 */
public class DeviceBusinessDataManager {
    private static final DeviceBusinessDataManager INSTANCE = new DeviceBusinessDataManager();

    public static DeviceBusinessDataManager getInstance() {
        return INSTANCE;
    }

    public IDeviceZalriVexManager getDeviceZalriVexManager() {
        return new ZalriVexManagerImpl();
    }

    public IDeviceCyneRioManager getDeviceCyneRioManager() {
        return new CyneRioManagerImpl();
    }

    public IDeviceEditManager getDeviceEditManager() {
        return new DeviceEditImpl();
    }

    public IDeviceInfoManager getDeviceInfoManager() {
        return new DeviceInfoManagerImpl();
    }

    public IDeviceCommonManager getCommonManager() {
        return new DeviceCommonManagerImpl();
    }

    public IDeviceAccessoriesManager getDeviceAccessoriesManager() {
        return new DeviceAccessoriesImpl();
    }

    public IDeviceTimerManager getDeviceTimerManager() {
        return new DeviceTimerManagerImpl();
    }

    public IDeviceMultiControlManager getDeviceMultiControlManager() {
        return new DeviceMultiControlManagerImpl();
    }

    public IDeviceDoubleControlManager getDeviceDoubleControlManager() {
        return new DeviceDoubleControlManagerImpl();
    }

    public IDeviceMigrationManager getMigrationManager() {
        return new MigrationManagerImpl();
    }

    public IDeviceDetailManager getDeviceDetailManager() {
        return new DeviceDetailImpl();
    }

    public IDeviceOTAManager getDeviceOTAManager() {
        return new OtaManagerImpl();
    }

    public IDeviceGroupManager getDeviceGroupManager() {
        return new DeviceGroupManagerImpl();
    }
}
