package com.calverex.utilscore.config;

import com.calverex.smart.base.utils.ThingCountryUtils;

import java.util.Locale;

/** How the app is set up for where it runs: the phone's language and the app's region. */
public class ThingAppConfig {

    public static boolean isChineseLang() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }

    /** China when the app works in China, else the international region. */
    public static ThingRegionEnum getRegionType() {
        return ThingCountryUtils.isChina() ? ThingRegionEnum.CHINA : ThingRegionEnum.INTERNATION;
    }
}
