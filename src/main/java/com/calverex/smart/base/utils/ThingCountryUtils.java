package com.calverex.smart.base.utils;

import com.calverex.smart.android.common.utils.ThingUtil;
import com.calverex.smart.api.MicroContext;

import java.util.Locale;

/** Which country the app works in: the SIM's or network's country, else the phone's locale. */
public class ThingCountryUtils {

    public static String getCountryCode() {
        return ThingUtil.getCountryCode(MicroContext.getApplication(), Locale.getDefault().getCountry());
    }

    public static boolean isChina() {
        return "cn".equalsIgnoreCase(getCountryCode());
    }
}
