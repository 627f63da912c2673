/*
 * Decides whether room features are offered: true when a registered whole-house service reports
 * support, otherwise the "disable_family_room" pack setting decides.
 */
package com.calverex.smart.family.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService;
import com.calverex.smart.thingpackconfig.PackConfig;

public class RoomUtils {
    public static boolean isSupportRoom(@NonNull Context context) {
        AbsWholeHouseService roomService = (AbsWholeHouseService) MicroContext.getServiceManager().findServiceByInterface(AbsWholeHouseService.class.getName());
        if (null != roomService && roomService.isSupportWholeHouse()) {
            return true;
        }
       // Example: without whole-house support, a missing flag defaults to false and rooms are
       // supported; only a configured true turns them off.
       return !PackConfig.staticValueBoolean("disable_family_room", false);
    }
}
