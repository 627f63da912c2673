/*
 * Adapts the base React delegate for a panel screen: the extras bundle picks which preloaded JS
 * loader supplies the React Native host and may override the root view color. Launch options pass
 * through unchanged, and fonts and the RTL setting are prepared before the base class loads the
 * app.
 */
package com.calverex.smart.panel.react_native.delegate;

import android.app.Activity;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.modules.i18nmanager.I18nUtil;
import com.calverex.smart.panel.react_native.R;
import com.calverex.smart.panel.react_native.utils.FontManager;
import com.calverex.smart.reactnative.delegate.BaseThingReactDelegate;
import com.calverex.smart.reactnative.preload.JsLoaderManager;
import com.calverex.smart.reactnative.preload.MultiJsLoaderManager;
import com.calverex.smart.reactnative.util.IThingReactNativeReport;
import com.calverex.smart.reactnative.view.ThingReactRootView;

import javax.annotation.Nullable;

public class ThingReactNativeDelegate extends BaseThingReactDelegate {

    private final Bundle mLaunchOptions;
    /**
     * Read for the loader key and the view color, so it must not be null.
     */
    private final Bundle mExtra;

    public ThingReactNativeDelegate(Activity activity, ThingReactRootView rootView, Bundle launchOptions, Bundle extra, IThingReactNativeReport reportCallback) {
        super(activity, rootView, extra, reportCallback);

        mLaunchOptions = launchOptions;
        mExtra = extra;
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        JsLoaderManager jsLoaderManager = MultiJsLoaderManager.getInstance().getJsLoaderManager(mExtra.getString("panel_required_id"));
        // A panel id with no registered loader yields null, which is returned instead of a host.
        if (null != jsLoaderManager) {
            return jsLoaderManager.getReactNativeHost(mActivity.getApplication());
        }
        return null;
    }

    @Override
    public void loadApp(String appName) {
        // Runs before super.loadApp, so fonts and left-to-right layout are set before the app
        // starts.
        FontManager.getInstance().initFonts();
        I18nUtil.getInstance().allowRTL(mActivity, false);
        super.loadApp(appName);
    }

    @Nullable
    @Override
    public Bundle getLaunchOptions() {
        return mLaunchOptions;
    }

    @Override
    public int getReactRootViewColor() {
        return mExtra.getInt("react_view_color", ContextCompat.getColor(mActivity, R.color.thing_theme_color_b1));
    }
}
