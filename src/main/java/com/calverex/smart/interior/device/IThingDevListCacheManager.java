package com.calverex.smart.interior.device;

import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.List;

/** The device cache as the SDK's plugins see it. */
public interface IThingDevListCacheManager {
    DeviceBean getDev(String devId);

    List<DeviceBean> getSubDevList(String parentDevId);

    /** The device as the cloud's list gave it, or null when it is not held. */
    com.calverex.smart.interior.device.bean.DeviceRespBean getDevRespBean(String devId);
}
