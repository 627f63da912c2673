package com.calverex.smart.control.utils;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.commonbiz.relation.api.AbsRelationService;

/** The current home as the control pages send it to the cloud: its gid, which is also its home id. */
public class CmdUtils {

    /** 0 when no relation service is running or no home is chosen. */
    public static long getGId() {
        AbsRelationService relationService = MicroContext.findServiceByInterface(AbsRelationService.class.getName());
        return relationService == null ? 0 : relationService.getCurrentGid();
    }

    public static long getHomeId() {
        return getGId();
    }
}
