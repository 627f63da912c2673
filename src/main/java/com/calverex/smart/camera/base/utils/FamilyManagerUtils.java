package com.calverex.smart.camera.base.utils;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;

/** The home the app shows now, as the family module keeps it. */
public class FamilyManagerUtils {

    /** 0 when the family module is absent. */
    public static long getCurrentHomeId() {
        AbsBizBundleFamilyService service = MicroContext.findServiceByInterface(AbsBizBundleFamilyService.class.getName());
        return service == null ? 0L : service.getCurrentHomeId();
    }
}
