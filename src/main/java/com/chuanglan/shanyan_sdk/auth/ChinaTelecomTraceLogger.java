/*
 * Gives the telecom account library a TraceLogger whose debug, info and warn calls only read
 * SdkFlags.logLevel and pass no tag, message or throwable on.
 */
package com.chuanglan.shanyan_sdk.auth;

import cn.com.chinatelecom.account.api.TraceLogger;

import com.chuanglan.shanyan_sdk.SdkFlags;

class ChinaTelecomTraceLogger implements TraceLogger {
    @Override
    public final void debug(String tag, String message) {
        int logLevel = SdkFlags.logLevel;
    }

    @Override
    public final void info(String tag, String message) {
        int logLevel = SdkFlags.logLevel;
    }

    @Override
    public final void warn(String tag, String message, Throwable throwable) {
        int logLevel = SdkFlags.logLevel;
    }
}
