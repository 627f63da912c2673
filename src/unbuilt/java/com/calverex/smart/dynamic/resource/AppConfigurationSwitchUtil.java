/*
 * Keeps the app's locale in step with a saved or debug-chosen language, and copies a theme mode
 * code between stores. needChangeAppLanguage decides, once per cache reset, whether the app locale
 * differs from the system locale. changeAppLocale then applies the chosen locale to a context's
 * Resources: on API 24 and up it builds a configuration context, and below that it updates the
 * resources in place. The locale is persisted through MMKVTool as "language&&country" and read
 * back by getAppInnerLocale when no debug manager is set. switchLanguage() with no argument stores
 * the debug manager's locale, clears both static caches and reapplies the locale.
 */
package com.calverex.smart.dynamic.resource;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil;

import java.util.Locale;

/**
 * Applies the app configuration, including language and theme.
 */
public class AppConfigurationSwitchUtil {

    /**
     * Dark mode
     */
    private static final int MODE_DARK = 1;

    /**
     * Light mode
     */
    private static final int MODE_LIGHT = 2;

    /**
     * Follow the system mode
     */
    private static final int MODE_FOLLOW_SYSTEM = 3;

    /**
     * Preference key of the current theme mode
     */
    private static final String SP_KEY_THING_THEME_CURRENT_MODE = "thing_theme_current_mode";

    /**
     * Key under which updateAppLocaleCache stores the locale string. The stored value is empty
     * when the locale matches the system locale.
     */
    public static final String SAVED_LANGUAGE_LOCALE = "saved_language_locale";
    /**
     * Debug manager's locale, filled by getAppLocaleFromCache and needChangeAppLanguage and
     * cleared by switchLanguage().
     */
    private static Locale currentLocale;

    /**
     * Cached answer of needChangeAppLanguage; null means it has not been decided yet.
     */
    private static Boolean appLanguageChanged;
    public static void AppUiModeSwitch(int uiMode) {
    }

    /**
     * Applies the cached locale, or the JVM default when there is none, to the context's own
     * Resources in place. It also returns a new context built from that configuration, which
     * callers need to pick up the change.
     */
    @TargetApi(Build.VERSION_CODES.N)
    private static Context createConfigurationResources(Context context) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();

        Locale locale = getAppLocaleFromCache(context);
        updateLocale(configuration, locale == null ? Locale.getDefault() : locale);

        resources.updateConfiguration(configuration, null);
        return context.createConfigurationContext(configuration);
    }

    /**
     * Convenient function to use
     *
     * @param appContext the application context
     */
    public static void switchLanguage(Context appContext) {
        changeAppLocale(appContext);
    }

    /**
     * A stored -1 is treated the same as MODE_FOLLOW_SYSTEM.
     */
    private static boolean isModeFollowSystem(Context context) {
        int currentMode = MMKVTool.getInt(context);
        return currentMode == -1 || currentMode == MODE_FOLLOW_SYSTEM;
    }

    /**
     * Copies the theme mode from the global secure preferences into MMKVTool. A stored 0 is
     * written as MODE_LIGHT (2); any other value, including one outside 1 to 3, is copied
     * unchanged.
     */
    public static void updateAppUiMode(Context context) {
        int currentMode = ThingSecurityPreferenceGlobalUtil.getInt(SP_KEY_THING_THEME_CURRENT_MODE);
        if (currentMode == 0) {
            currentMode = MODE_LIGHT;
        }
        MMKVTool.putInt(context, currentMode);
    }

    /**
     * Dereferences DynamicResource.mDebugModeManager, so it must be set before this is called.
     * Clearing both caches makes the following changeAppLocale call re-run needChangeAppLanguage,
     * which fetches and stores the locale again.
     */
    public static void switchLanguage() {
        updateAppLocaleCache(DynamicResource.getAppCtx(), DynamicResource.mDebugModeManager.getAppLocale(DynamicResource.getAppCtx()));
        currentLocale = null;
        appLanguageChanged = null;
        changeAppLocale(DynamicResource.getAppCtx());
    }
    /**
     * Parses a stored "language&&country" string. For example, "zh&&auto" becomes zh-CN,
     * "fr&&auto" becomes French with no country, and "de&&DE" becomes de-DE. An empty string, or
     * one that has no "&&", falls back to the system locale.
     */
    private static Locale getAppInnerLocale(String saveLanguageLocale) {
        Locale locale;
        if (!TextUtils.isEmpty(saveLanguageLocale)) {
            String[] localeStr = saveLanguageLocale.split("&&");
            if (localeStr.length > 1) {
                if ("zh".equalsIgnoreCase(localeStr[0])) {
                    if ("auto".equalsIgnoreCase(localeStr[1])) {
                        // Chinese with an unspecified country maps to CN
                        localeStr[1] = "CN";
                    }
                }
                locale = new Locale(localeStr[0], "auto".equals(localeStr[1]) ? "" : localeStr[1]);

                return locale;
            }
        }

        // Reads the system-wide configuration. On API 24 and up, the first entry of its locale
        // list replaces the legacy locale field when the list is non-empty.
        Configuration configuration = Resources.getSystem().getConfiguration();
        locale = configuration.locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (configuration.getLocales() != null && !configuration.getLocales().isEmpty()) {
                locale = configuration.getLocales().get(0);
            }
        }
        return locale;
    }

    /**
     * A null locale writes nothing. Only language and country are compared with the system locale,
     * so variant and script do not count.
     */
    private static void updateAppLocaleCache(Context context, Locale appLocale) {
        if (appLocale != null) {
            // Same as the system locale: store an empty value
            Locale current = Resources.getSystem().getConfiguration().locale;
            if (current.getLanguage().equals(appLocale.getLanguage()) && current.getCountry().equals(appLocale.getCountry())) {
                MMKVTool.putString(context, SAVED_LANGUAGE_LOCALE, "");
            } else {
                String country = appLocale.getCountry();
                if (TextUtils.isEmpty(country)) {
                    country = "auto";
                }
                // Stored as "language&&country", with "auto" for an empty country
                MMKVTool.putString(context, SAVED_LANGUAGE_LOCALE, appLocale.getLanguage() + "&&" + country);
            }
        }
    }

    /**
     * Returns the given context unchanged when no change is needed. Otherwise callers must use the
     * returned context, which on API 24 and up is a new configuration context.
     */
    public static Context changeAppLocale(Context context) {
        if(!needChangeAppLanguage(context)){
            return context;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createConfigurationResources(context);
        } else {
            return updateConfiguration(context);
        }
    }

    /**
     * Path for API levels below 24: sets the JVM default and the configuration's locale field,
     * updates the resources in place and returns the same context.
     */
    private static Context updateConfiguration(Context context) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();

        Locale locale = getAppLocaleFromCache(context);
        if (locale == null) {
            locale = Locale.getDefault();
        }

        Locale.setDefault(locale);
        configuration.locale = locale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        return context;
    }

    /**
     * Acts only when a debug manager is in debug mode and isNightMode is true. It then reapplies
     * the debug locale, or the JVM default, to the given resources.
     */
    public static void updateAppResources(Resources resources, boolean isNightMode) {
        if (DynamicResource.mDebugModeManager != null && DynamicResource.mDebugModeManager.isDebugMode() && isNightMode){
            Configuration configuration = resources.getConfiguration();
            Locale locale = DynamicResource.mDebugModeManager.getAppLocale(DynamicResource.getBaseOriginContext());

            updateLocale(configuration, locale == null ? Locale.getDefault() : locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }


    /**
     * 生成的可能是系统语言，也可能是调试之后的语言
     * @param context
     */
    public static Locale getAppLocaleFromCache(Context context) {
        // Without a debug manager, the persisted string is parsed again on every call. With one,
        // its locale is fetched once and kept in currentLocale until switchLanguage() clears it.
        if (DynamicResource.mDebugModeManager == null) {
            return getAppInnerLocale(MMKVTool.getString(context, SAVED_LANGUAGE_LOCALE));
        }
        if (currentLocale == null) {
            currentLocale = DynamicResource.mDebugModeManager.getAppLocale(context);
        }
        return currentLocale;
    }

    /**
     * Without a debug manager, the answer is true and nothing is cached, so every changeAppLocale
     * call reapplies the persisted locale. With one, it persists the debug locale and answers
     * whether it differs from the system locale in language or country; for example, an app locale
     * en-US on a system set to en-GB gives true.
     */
    public static boolean needChangeAppLanguage(Context context) {
        if (appLanguageChanged != null) {
            return  appLanguageChanged;
        }
        // The decision is cached in appLanguageChanged, so this branch runs once until
        // switchLanguage() clears the cache.
        if (DynamicResource.mDebugModeManager != null) {
            Locale appLocale = DynamicResource.mDebugModeManager.getAppLocale(context);
            Locale systemLocal = Resources.getSystem().getConfiguration().locale;
            currentLocale = appLocale;
            updateAppLocaleCache(context, currentLocale);
            appLanguageChanged = !(systemLocal.getLanguage().equals(appLocale.getLanguage()) && systemLocal.getCountry().equals(appLocale.getCountry()));
            return appLanguageChanged;
        }
        return true;
    }


    /**
     * Sets the night bits from the saved mode: light forces UI_MODE_NIGHT_NO and dark forces
     * UI_MODE_NIGHT_YES. Follow-system, or any other stored value, leaves the night bits cleared.
     */
    private static void setAppUiModeConfig(Configuration configuration, Context context) {
        int isSavedMode = MMKVTool.getInt(context);
        int systemMode;

        // Clear the night mode bits first
        configuration.uiMode &= ~Configuration.UI_MODE_NIGHT_MASK;

        switch (isSavedMode) {
            case MODE_LIGHT:
                configuration.uiMode |= Configuration.UI_MODE_NIGHT_NO;
                break;
            case MODE_DARK:
                configuration.uiMode |= Configuration.UI_MODE_NIGHT_YES;
                break;
            case MODE_FOLLOW_SYSTEM:
                break;
        }

        // Merge in the system uiMode
        systemMode = Resources.getSystem().getConfiguration().uiMode;

        // If a night value was forced, only the system's non-night bits are ORed in, so the forced
        // choice stands. Otherwise the whole system uiMode is ORed in, which carries over the
        // system's own night setting.
        configuration.uiMode |= (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) != 0
                ? systemMode & ~Configuration.UI_MODE_NIGHT_MASK : systemMode;
    }

    /**
     * Changes the JVM default locale as well as the configuration. On API 24 and up, it also
     * replaces the default LocaleList with a one-entry list, so any secondary locales are dropped.
     */
    public static void updateLocale(Configuration configuration, Locale locale) {
        Locale.setDefault(locale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList newLocalelist = new LocaleList(locale);
            LocaleList.setDefault(newLocalelist);
            configuration.setLocale(locale);
            configuration.setLocales(newLocalelist);
        } else {
            configuration.locale = locale;
        }
    }
}
