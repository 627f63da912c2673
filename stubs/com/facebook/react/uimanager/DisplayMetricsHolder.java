// Stand-in for React Native (com.facebook.react, the host the app's RN panels run in; not served: no
// react-native AAR in the build): the screen and window sizes that are sent to JS.
package com.facebook.react.uimanager;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

public class DisplayMetricsHolder {
    private static DisplayMetrics sWindowDisplayMetrics;
    private static DisplayMetrics sScreenDisplayMetrics;

    /** Reads the context's metrics on the first call; extra (the fork's panel parameters) is not read. */
    public static void initDisplayMetricsIfNotInitialized(Context context, Bundle extra) {
        if (sScreenDisplayMetrics != null) {
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        sWindowDisplayMetrics = new DisplayMetrics();
        sWindowDisplayMetrics.setTo(metrics);
        sScreenDisplayMetrics = new DisplayMetrics();
        sScreenDisplayMetrics.setTo(metrics);
    }

    public static WritableMap getDisplayMetricsNativeMap(double fontScale) {
        WritableMap result = Arguments.createMap();
        result.putInt("windowWidth", sWindowDisplayMetrics == null ? 0 : sWindowDisplayMetrics.widthPixels);
        result.putInt("windowHeight", sWindowDisplayMetrics == null ? 0 : sWindowDisplayMetrics.heightPixels);
        result.putInt("screenWidth", sScreenDisplayMetrics == null ? 0 : sScreenDisplayMetrics.widthPixels);
        result.putInt("screenHeight", sScreenDisplayMetrics == null ? 0 : sScreenDisplayMetrics.heightPixels);
        result.putDouble("scale", sScreenDisplayMetrics == null ? 1 : sScreenDisplayMetrics.density);
        result.putDouble("fontScale", fontScale);
        return result;
    }
}
