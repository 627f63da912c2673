package com.calverex.smart.panel.base.utils;

import com.tencent.liteav.beauty.g_2;
import com.calverex.smart.sdk.bean.GroupBean;

/** The device core's cached beans as the panel side reads them. */
public class InnerDeviceCoreProxy {

    public static GroupBean getGroupBean(long gid) {
        return g_2.d(gid);
    }
}
