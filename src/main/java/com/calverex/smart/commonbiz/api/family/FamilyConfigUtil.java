package com.calverex.smart.commonbiz.api.family;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.thingpackconfig.PackConfig;

/** Build settings of the home (family) features. */
public class FamilyConfigUtil {

    /** The app lets users manage homes (rooms, members); the OEM config may turn it off. */
    public static boolean isSupportHomeManager() {
        boolean packaged = MicroContext.getApplication().getResources().getBoolean(R.bool.is_support_home_manager);
        return PackConfig.getBoolean("is_support_home_manager", packaged);
    }
}
