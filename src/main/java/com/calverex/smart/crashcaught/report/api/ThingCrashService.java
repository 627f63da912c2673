package com.calverex.smart.crashcaught.report.api;

import android.content.Context;

import com.calverex.smart.api.service.MicroService;

import java.util.Map;

/** The crash reporting service, found through MicroContext by this class's name. */
public abstract class ThingCrashService extends MicroService {
    /** Reports a caught Java failure with its details. */
    public abstract void reportJavaCrash(Context context, Map<String, Object> params);

    /** Reports a failure of a React Native page: its message and details. */
    public abstract void reportJavaCrashForRn(Context context, String message, Map<String, Object> params);

    /** Parameters (JSON) sent along with every later report. */
    public abstract void reportGlobalParams(String params);

    /** Reports an error that is not a crash. */
    public abstract void reportError(Context context, Map<String, Object> params);
}
