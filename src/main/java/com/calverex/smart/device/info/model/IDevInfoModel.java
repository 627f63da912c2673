package com.calverex.smart.device.info.model;

import com.calverex.smart.device.info.api.bean.IThingItem;

import java.util.ArrayList;

/** The device information page's model: gathers the info rows of one device. */
public interface IDevInfoModel {
    /** Starts gathering the rows of the device; results go to the presenter's handler. */
    void getData(String devId);

    /** The rows gathered so far. */
    ArrayList<IThingItem> getItemData();

    void onDestroy();
}
