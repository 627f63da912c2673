package com.calverex.smart.reactnative.util;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** Where a React Native panel reports its launch, load steps and errors. */
public interface IThingReactNativeReport {

    void eventLaunchOption(Bundle rnLauncherOptions);

    void eventI18NFileLoadError(String pId, String uiInfo, HashMap<String, String> params);

    void eventPanelLoadResult(Bundle launchOptions, String pId, String uiInfo, int result, String errorMessage);

    void eventPanelLoadTracker(String eventType, HashMap<String, String> params);

    void eventPanelLoadTracker(String eventType, String uiInfo, HashMap<String, String> params);

    void eventReportJavaException(Context context, HashMap<String, Object> params, String message);

    void eventReportRNPageStart(Bundle launchOptions, Map<String, String> params);

    void eventReportReactInstanceLoaded(Bundle launchOptions, HashMap<String, String> params);

    void eventReportReactViewLoaded(Bundle launchOptions, HashMap<String, String> params);
}
