/*
 * Wraps a context so getResources returns the given Resources object and the layout inflater
 * service returns a cached ThingLayoutInflater. The base is first wrapped in a
 * ThingResourceContextWrapper. Before returning the Resources, getResources asks
 * AppConfigurationSwitchUtil whether the app language should change and, if so, rewrites that
 * Resources object's locale.
 */
package com.calverex.smart.dynamic.resource;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.LayoutInflater;

import java.util.Locale;

/**
 * 描述：动态资源全局context wrapper
 */
class DynamicResourceContextWrapper extends ContextWrapper {

    private Resources mAppRes;
    private ViewTransformerManager viewTransformerManager;
    private ThingLayoutInflater layoutInflater;
    private Context origin;

    private DynamicResourceContextWrapper(Context base, Resources appRes,
                                          ViewTransformerManager viewTransformerManager) {
        super(new ThingResourceContextWrapper(base, appRes));
        this.mAppRes = appRes;
        this.viewTransformerManager = viewTransformerManager;
        this.origin = base;
    }

    @Override
    public Resources getResources() {
        if (AppConfigurationSwitchUtil.needChangeAppLanguage(this)) {
            Configuration configuration = mAppRes.getConfiguration();
            Locale customLocale = AppConfigurationSwitchUtil.getAppLocaleFromCache(this);
            // Only language codes are compared, so for example a cached "en" locale against an
            // "en" configuration skips the update even if the regions differ.
            if (!customLocale.getLanguage().equals(configuration.locale.getLanguage())) {
                AppConfigurationSwitchUtil.updateLocale(configuration, customLocale);
                // updateConfiguration changes mAppRes in place, so later lookups through it use
                // the new locale.
                mAppRes.updateConfiguration(configuration, mAppRes.getDisplayMetrics());
            }
        }
        return mAppRes;
    }

    @Override
    public Object getSystemService(String name) {
        // Created on first request with this wrapper as the inflater's context and reused
        // afterwards.
        if (LAYOUT_INFLATER_SERVICE.equals(name)) {
            if(layoutInflater == null) {
                layoutInflater = new ThingLayoutInflater(LayoutInflater.from(getBaseContext()),this, viewTransformerManager, true);
            }
            return layoutInflater;
        }

        return super.getSystemService(name);
    }

    public static DynamicResourceContextWrapper wrap(Context base, Resources appRes,
                                              ViewTransformerManager viewTransformerManager) {
        return new DynamicResourceContextWrapper(base, appRes, viewTransformerManager);
    }
}
