package com.calverex.smart.reactnative.delegate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

/**
 * Joins a host screen's lifecycle to a React Native host: onCreate starts the main component, and
 * resume, pause and activity results go to the host's instance manager once it has one.
 * Subclasses give the host and the launch options, and mount the app in loadApp.
 */
public abstract class ThingReactDelegate {

    private final Activity mDelegateActivity;
    private final String mMainComponentName;

    public ThingReactDelegate(Activity activity, String mainComponentName) {
        mDelegateActivity = activity;
        mMainComponentName = mainComponentName;
    }

    public String getMainComponentName() {
        return mMainComponentName;
    }

    @Nullable
    public ReactNativeHost getReactNativeHost() {
        return null;
    }

    @Nullable
    public Bundle getLaunchOptions() {
        return null;
    }

    public abstract void loadApp(String appKey);

    public void onCreate(Bundle savedInstanceState) {
        if (mMainComponentName != null) {
            loadApp(mMainComponentName);
        }
    }

    public void onResume(DefaultHardwareBackBtnHandler backBtnHandler) {
        ReactNativeHost host = getReactNativeHost();
        if (host != null && host.hasInstance()) {
            host.getReactInstanceManager().onHostResume(mDelegateActivity, backBtnHandler);
        }
    }

    public void onPause() {
        ReactNativeHost host = getReactNativeHost();
        if (host != null && host.hasInstance()) {
            host.getReactInstanceManager().onHostPause(mDelegateActivity);
        }
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ReactNativeHost host = getReactNativeHost();
        if (host != null && host.hasInstance()) {
            host.getReactInstanceManager().onActivityResult(mDelegateActivity, requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
