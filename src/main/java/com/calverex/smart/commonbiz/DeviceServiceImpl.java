package com.calverex.smart.commonbiz;

import com.calverex.smart.commonbiz.api.AbsDeviceService;
import com.calverex.smart.commonbiz.api.infrared.IInfraredSubDevDisplayManager;
import com.calverex.smart.infraredsubdev_storage_manager.InfraredSubDevDisplayManagerImpl;
import com.calverex.smart.thingmodule_annotation.ThingService;

/** The device service: passes device and group changes on to its listeners (AbsDeviceService does). */
@ThingService("com.calverex.smart.commonbiz.api.AbsDeviceService")
public class DeviceServiceImpl extends AbsDeviceService {
    @Override
    public IInfraredSubDevDisplayManager getInfraredSubDevShownManager() {
        return InfraredSubDevDisplayManagerImpl.getInstance();
    }
}
