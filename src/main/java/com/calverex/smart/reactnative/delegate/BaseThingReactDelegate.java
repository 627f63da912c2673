/*
 * Hosts a React Native screen in an Activity by placing a ReactRootView inside a
 * ThingReactRootView container. The constructor hands the superclass the main component name taken
 * from the extras. If the loader for the extras' required id holds exactly one bundle, loadApp
 * starts the app at once on the host's instance manager. Otherwise it asks that loader to load the
 * last bundle and starts the app in the onInitialized callback. Load start and end are reported
 * through the report interface, and onDestroy unmounts the root view and tears down the host
 * instance.
 */
package com.calverex.smart.reactnative.delegate;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.calverex.react_native_container.R;
import com.calverex.smart.reactnative.bean.ThingBundleInfo;
import com.calverex.smart.reactnative.preload.JsLoaderManager;
import com.calverex.smart.reactnative.preload.MultiJsLoaderManager;
import com.calverex.smart.reactnative.util.IThingReactNativeReport;
import com.calverex.smart.reactnative.util.RNLog;
import com.calverex.smart.reactnative.view.ThingReactRootView;

import java.util.HashMap;

public class BaseThingReactDelegate extends ThingReactDelegate {
    public static final String TAG="BaseThingReactDelegate";

    private ReactRootView mReactRootView;
    private final Bundle mExtra;
    private IThingReactNativeReport mThingReactNativeReport;
    public final Activity mActivity;
    public ThingReactRootView mThingReactRootView;

    public BaseThingReactDelegate(Activity activity, ThingReactRootView thingReactRootView, Bundle extra, IThingReactNativeReport thingReactNativeReport) {
        super(activity, MultiJsLoaderManager.getMainComponentName(extra));
        mActivity = activity;
        mThingReactRootView = thingReactRootView;
        mExtra = extra;
        mThingReactNativeReport = thingReactNativeReport;
    }

    private HashMap<String, String> eventTrackerMap() {
        HashMap<String, String> eventTrackerMap = new HashMap<>();
        // Bundle.getString returns null for absent keys, so missing extras become null values in
        // the map; the full-bundle flag is always reported as "false".
        eventTrackerMap.put("rn_bundle_id", mExtra.getString("uiid"));
        eventTrackerMap.put("rn_version", mExtra.getString("uiVERSION"));
        eventTrackerMap.put("session_id", mExtra.getString("panel_required_id"));
        eventTrackerMap.put("rn_is_full_bundle", String.valueOf(false));
        return eventTrackerMap;
    }
    @Override
    public void loadApp(final String appKey) {
        // A delegate mounts one app at a time; a second loadApp call throws instead of replacing
        // the running root view.
        if (mReactRootView != null) {
            throw new IllegalStateException("Cannot loadApp while app is already running.");
        }
        mReactRootView = new ReactRootView(mActivity);

        mReactRootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                RNLog.i(RNLog.TAG_LAUNCH,"onLayoutChange--mReactRootView");
            }
        });
        // getReactRootViewColor is public, so a subclass can change this background by overriding
        // it.
        mReactRootView.setBackgroundColor(getReactRootViewColor());

        final JsLoaderManager jsLoaderManager = MultiJsLoaderManager.getInstance().getJsLoaderManager(MultiJsLoaderManager.getRequiredId(mExtra));
        RNLog.i(RNLog.TAG_LAUNCH,"loadApp ");

        // A single bundle needs no further loading, so the app starts synchronously on the
        // instance manager from getReactNativeHost rather than the loader's.
        if(jsLoaderManager!=null && jsLoaderManager.getBundleInfos().size()==1){
            mReactRootView.startReactApplication(getReactNativeHost().getReactInstanceManager(), appKey, getLaunchOptions());
            // If the constructor was given no container, one is created and becomes the Activity's
            // whole content view.
            if(mThingReactRootView==null){
                mThingReactRootView = new ThingReactRootView(mActivity);
                mActivity.setContentView(mThingReactRootView);
            }
            mThingReactRootView.addView(mReactRootView);
        }else{
            JsLoaderManager.ReactContextCallBack reactCallBack = new JsLoaderManager.ReactContextCallBack() {
                @Override
                public void onInitialized() {
                    // onDestroy clears the root view; nothing is mounted once the screen is gone.
                    if (mReactRootView == null) {
                        return;
                    }
                    mThingReactNativeReport.eventPanelLoadTracker("load_end", eventTrackerMap());
                    final ReactInstanceManager reactInstanceManager = jsLoaderManager.getReactIM(mActivity.getApplication());
                    // The instance manager is moved to the resumed state for this Activity before
                    // the app is started on it.
                    reactInstanceManager.onHostResume(mActivity);
                    mReactRootView.startReactApplication(jsLoaderManager.getReactIM(mActivity.getApplication()), appKey, getLaunchOptions());
                    if(mThingReactRootView==null){
                        mThingReactRootView = new ThingReactRootView(mActivity);
                        mActivity.setContentView(mThingReactRootView);
                    }
                    mThingReactRootView.addView(mReactRootView);
                }
            };
            if (jsLoaderManager != null) {
                // The bundle loaded is the one at the end of the loader's list, identified by its
                // name; mounting waits for reactCallBack.
                jsLoaderManager.load(mActivity.getApplication(), ((ThingBundleInfo) jsLoaderManager.getBundleInfos().get(jsLoaderManager.getBundleInfos().size() - 1)).getName(),reactCallBack);
                mThingReactNativeReport.eventPanelLoadTracker("load_start",eventTrackerMap());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mReactRootView != null) {
            // Clearing the field also lets loadApp run again on this delegate, since its guard
            // checks only this field.
            mReactRootView.unmountReactApplication();
            mReactRootView = null;
        }
        // Only an instance that already exists is destroyed and cleared; the hasInstance check
        // keeps getReactInstanceManager from building a new one just to tear it down.
        if (getReactNativeHost() != null && getReactNativeHost().hasInstance()) {
            getReactNativeHost().getReactInstanceManager().onHostDestroy(mActivity);
            getReactNativeHost().clear();
        }
    }

    public int getReactRootViewColor() {
        int backgroundColor = ContextCompat.getColor(mActivity, R.color.thing_theme_color_b1);
        return backgroundColor;
    }
}
