/*
 * Detects a change of system language between calls by comparing the current locale, written as
 * language and country joined by "$", with the value last saved in storage, and saves the new
 * value whenever they differ. A separate in-memory flag lets callers record that detection has
 * been handled; it is not persisted, so it starts false in each process.
 */
package com.calverex.smart.homepage.utils;

import android.content.Context;
import android.os.Build;

import com.calverex.smart.android.base.database.StorageHelper;

import java.util.Locale;

public final class LangChangeDetector {
    private static final String KEY_LAST_SYSTEM_LANGUAGE = "last_system_language";
    private static boolean languageDetected = false;
    private static final String TAG = "LangChangeDetector";

    private LangChangeDetector() {
    }

    /**
     * Reading also commits: a differing locale is saved before returning true, so the next call
     * returns false until the locale changes again. On first run the stored default is "", which
     * never equals a value containing "$", so the first call returns true. English in the United
     * States, for example, is stored as en$US.
     */
    public static boolean isLanguageChanged(Context context) {
        Locale locale;
        String lastLanguage = StorageHelper.getStringValue(KEY_LAST_SYSTEM_LANGUAGE, "");
        // From API 24 the configuration holds a locale list and its first entry is used; earlier
        // versions expose a single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = context.getApplicationContext().getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getApplicationContext().getResources().getConfiguration().locale;
        }
        String currentLanguage = locale.getLanguage() + "$" + locale.getCountry();
        if (lastLanguage.equals(currentLanguage)) {
            return false;
        }
        StorageHelper.setStringValue(KEY_LAST_SYSTEM_LANGUAGE, currentLanguage);
        return true;
    }

    public static boolean isLanguageDetected() {
        return languageDetected;
    }

    public static void setLanguageDetected(boolean detected) {
        languageDetected = detected;
    }
}
