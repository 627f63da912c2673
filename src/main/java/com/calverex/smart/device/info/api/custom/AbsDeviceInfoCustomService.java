package com.calverex.smart.device.info.api.custom;

import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.device.info.api.bean.IThingItem;

import java.util.List;

/**
 * An app's changes to the device information page, found through MicroServiceManager by this
 * class's name: rows to hide, rows whose taps or looks it takes over (by target), rows that
 * replace or join the page's own, and the listener for the rows it takes the taps of. A null list
 * changes nothing.
 */
public abstract class AbsDeviceInfoCustomService extends MicroService {

    public abstract List<String> hiddenItems();

    public abstract List<String> customClick();

    public abstract List<String> customUI();

    public abstract List<IThingItem> replaceDeviceInfo();

    public abstract List<IThingItem> addDeviceInfoList();

    public abstract CustomClickListener obtainCustomClickListener();
}
