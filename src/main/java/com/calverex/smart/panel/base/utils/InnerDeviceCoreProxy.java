package com.calverex.smart.panel.base.utils;

import com.tencent.liteav.beauty.g_2;
import com.calverex.smart.businessinject.BusinessInjectManager;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

import java.util.List;

/** The device core's cached beans as the panel side reads them. */
public class InnerDeviceCoreProxy {

    public static GroupBean getGroupBean(long gid) {
        return g_2.d(gid);
    }

    /** The space's own devices; gid is a space id. */
    public static List<DeviceBean> getDeviceListByGid(long gid) {
        return BusinessInjectManager.getInstance().getRelationCacheByGid().getDeviceListByGid(gid);
    }

    /** The devices shared into the space. */
    public static List<DeviceBean> getShareDeviceListByGid(long gid) {
        return BusinessInjectManager.getInstance().getRelationCacheByGid().getShareDeviceList(gid);
    }
}
