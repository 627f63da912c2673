package it.sylera.com.commonlib.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.LocaleList;

import java.util.Locale;

/**
 * Keeps the member screens in the language the app runs in: the base context of each screen is
 * given the app's current locale.
 */
public class MultiLanguageUtil {

    public static Context attachBaseContext(Context context) {
        Locale locale = Locale.getDefault();
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        configuration.setLocales(new LocaleList(locale));
        return context.createConfigurationContext(configuration);
    }
}
