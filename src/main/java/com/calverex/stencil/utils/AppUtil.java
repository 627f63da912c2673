package com.calverex.stencil.utils;

import android.content.Context;

import java.util.Locale;

/** Facts about the app as the user sees it. */
public class AppUtil {

    /** The app is shown in Chinese. */
    public static boolean isChinese(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return Locale.CHINESE.getLanguage().equals(locale.getLanguage());
    }
}
