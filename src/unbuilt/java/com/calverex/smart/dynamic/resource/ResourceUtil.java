/*
 * Works out the language, country and language-zone key used to pick dynamic strings. The sources
 * are the first context DynamicResource received, the system locale or, in debug mode,
 * DebugModeManager's app locale. getCurrentLanguage and getCurrentZone store what they compute
 * from a context in static fields and return that on later calls. The language skips the stored
 * value while debug mode is on without entry-name display. getLanguageZone combines the two into
 * keys such as "zh_HK", "nb" or "es_419", and getDebugString lets the debug manager substitute key
 * names or debug text for a string.
 */
package com.calverex.smart.dynamic.resource;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import com.calverex.smart.dynamic.resource.configuration.ConfigCenterHelper;

import app.text.LogUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class ResourceUtil {
    public static final String DEFAULT_EN = "en";
    /**
     * Filled by the getters below; nothing in this class resets them.
     */
    private static String currentLang, currentZone;
    private static Locale currentLocale;

    /**
     * Joins language, "_" and country through LogUtils.concatThree; getLanguageZone uses it for
     * keys such as the "419" Latin American Spanish form.
     */
    private static String appendKeyWithCountry(String language, String countryCode) {
        return LogUtils.concatThree(language, "_", countryCode);
    }

    public static String getCurrentLanguage() {
        // True only when debug mode is on and entry names are not being shown; then the stored
        // language is ignored and the debug locale is read.
        boolean isDebugMode = false;
        DebugModeManager mDebugModeManager = DynamicResource.mDebugModeManager;
        if (mDebugModeManager != null) {
            isDebugMode = mDebugModeManager.isDebugMode() && !mDebugModeManager.showStringEntryName();
        }

        if (!isDebugMode && !TextUtils.isEmpty(currentLang)) {
            return currentLang;
        }
        Context ctx = DynamicResource.getBaseOriginContext();
        // With no DynamicResource context yet, the JVM default language is returned without being
        // stored.
        if (ctx == null) {
            return Locale.getDefault().getLanguage();
        }
        Locale locale;
        String languageCode = Locale.getDefault().getLanguage();
        if (isDebugMode) {
            // If the debug manager returns null, the default locale's language from above is kept.
            locale = DynamicResource.mDebugModeManager.getAppLocale(ctx);
            if (locale != null) {
                languageCode = locale.getLanguage();
            }
        } else {
            //兼容Build.VERSION_CODES.N前后language获取方式
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // API 24 and above take the first entry of the LocaleList; older versions read the
                // single locale field.
                locale = ctx.getResources().getConfiguration().getLocales().get(0);
            } else {
                locale = ctx.getResources().getConfiguration().locale;
            }
            languageCode = locale.getLanguage();
        }
        // Stored so later non-debug calls return it without reading the configuration again.
        currentLang = languageCode;
        return languageCode;
    }

    /**
     * Unlike the language and zone, this reads the system Resources configuration, not the app
     * context; in debug mode it returns whatever the debug manager gives, which may be null.
     */
    public static Locale getCurrentLocale() {
        if (currentLocale != null) {
            return currentLocale;
        }
        Context ctx = DynamicResource.getBaseOriginContext();
        Configuration systemConfig = Resources.getSystem().getConfiguration();
        if (ctx == null) {
            return systemConfig.locale;
        }
        DebugModeManager mDebugModeManager = DynamicResource.mDebugModeManager;
        if (mDebugModeManager != null && mDebugModeManager.isDebugMode()) {
            return DynamicResource.mDebugModeManager.getAppLocale(ctx);
        }
        //兼容Build.VERSION_CODES.N前后language获取方式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return systemConfig.getLocales().get(0);
        } else {
            return systemConfig.locale;
        }
    }

    /**
     * Unlike getCurrentLanguage, a stored zone is returned even while debug mode is on.
     */
    public static String getCurrentZone() {
        if (currentZone != null) {
            return currentZone;
        }
        Context ctx = DynamicResource.getBaseOriginContext();
        if (ctx == null) {
            return Locale.getDefault().getCountry();
        }
        Locale locale;
        //兼容Build.VERSION_CODES.N前后country获取方式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = ctx.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = ctx.getResources().getConfiguration().locale;
        }
        String countryCode = locale.getCountry();
        DebugModeManager mDebugModeManager = DynamicResource.mDebugModeManager;
        if (mDebugModeManager != null && mDebugModeManager.isDebugMode() && !mDebugModeManager.showStringEntryName()) {
            // The debug locale is read for the context given to init; an empty country with
            // language "zh" becomes "CN", which getLanguageZone then maps to "zh".
            locale = DynamicResource.mDebugModeManager.getAppLocale(DynamicResource.getAppCtx());
            countryCode = locale.getCountry();
            if (TextUtils.isEmpty(countryCode)) {
                if ("zh".equals(locale.getLanguage())) {
                    countryCode = "CN";
                }
            }
        }

        currentZone = countryCode;
        return countryCode;
    }

    /**
     * Returns null when no debug manager is set or no debug text applies, so callers use the
     * normal string. The key-display tool is checked first, and keys starting with "devkit_" or
     * ignored by ConfigCenterHelper skip it. In debug mode with entry-name display, other keys not
     * starting with "thing_debug_language" get transitionStr; otherwise the manager's own
     * non-empty text is returned.
     */
    public static String getDebugString(String selector, String key) {
        DebugModeManager debugModeManager = DynamicResource.mDebugModeManager;
        if (debugModeManager == null)
            return null;
        if (debugModeManager.debugToolShowKey()) {
            if (!key.startsWith("devkit_") && !ConfigCenterHelper.ignoreKeyEntryName(key)) {
                return DynamicResource.mDebugModeManager.transitionStr(key);
            }
        }
        if (DynamicResource.mDebugModeManager.isDebugMode()) {
            if (DynamicResource.mDebugModeManager.showStringEntryName() && !key.startsWith("thing_debug_language") && !ConfigCenterHelper.ignoreKeyEntryName(key)) {
                return DynamicResource.mDebugModeManager.transitionStr(key);
            }
            String debugText = DynamicResource.mDebugModeManager.getString(selector, key);
            if (!TextUtils.isEmpty(debugText)) {
                return debugText;
            }
        }
        return null;
    }

    /**
     * For "zh": script "Hans" gives "zh", and any other script gives "zh_HK" in HK or else
     * "zh_tw". Without a script, HK gives "zh_HK", CN gives "zh", and other countries give
     * "zh_tw". "nb", "nn" and "se" all become "nb". "es" becomes "es_419" for listed Latin
     * American countries and otherwise stays "es". Other languages get the country appended.
     */
    public static String getLanguageZone() {
        String languageCode = getCurrentLanguage();
        String countryCode = getCurrentZone();
        switch (languageCode) {
            case "zh":
                // The script comes from getCurrentLocale, which reads the system configuration,
                // while the language and country come from the app context.
                if (!TextUtils.isEmpty(getScript())) {
                    if ("Hans".equals(getScript())) {
                        languageCode = "zh";
                    } else {
                        languageCode = "HK".equals(countryCode) ? "zh_HK" : "zh_tw";
                    }
                } else {
                    if ("HK".equals(countryCode)) {
                        languageCode = "zh_HK";
                    } else if ("CN".equals(countryCode)) {
                        languageCode = "zh";
                    } else {
                        languageCode = "zh_tw";
                    }
                }
                break;
            case "nb":
            case "nn":
            case "se":
                languageCode = "nb";
                break;
            case "es":
                if (isLatEspCountry(countryCode)) {
                    languageCode = appendKeyWithCountry(languageCode, "419");
                }
                break;
            default:
                languageCode = appendKeyWithCountry(languageCode, countryCode);
                break;

        }
        return languageCode;
    }

    private static String getScript() {
        Locale locale = getCurrentLocale();
        if (locale != null) {
            return locale.getScript();
        }
        return null;
    }

    /**
     * True only when the country appears in ThingServerLangConstant.LatEspCountryList; a null
     * country gives false unless the list holds null.
     */
    private static boolean isLatEspCountry(String country) {
        boolean isLatEsp = false;
        List<String> stringList = Arrays.asList(ThingServerLangConstant.LatEspCountryList);
        if (stringList.contains(country)) {
            isLatEsp = true;
        }
        return isLatEsp;
    }

}
