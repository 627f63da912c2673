package com.calverex.smart.initializer;

import android.util.Log;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.logger.ILogger;

/**
 * Adapter from the api ILogger to L. The throwable variants append the stack trace after a
 * newline, and w without a throwable logs through L.w.
 */
@Deprecated
public class SmartLogger implements ILogger {
    @Override
    public void e(String tag, String msg, Throwable throwable) {
        L.e(tag, msg + "\n" + Log.getStackTraceString(throwable));
    }

    @Override
    public void w(String tag, String msg, Throwable throwable) {
        L.w(tag, msg + "\n" + Log.getStackTraceString(throwable));
    }

    @Override
    public void e(String tag, String msg) {
        L.e(tag, msg);
    }

    @Override
    public void w(String tag, String msg) {
        L.w(tag, msg);
    }

    @Override
    public void d(String tag, String msg) {
        L.d(tag, msg);
    }

    @Override
    public void i(String tag, String msg) {
        L.i(tag, msg);
    }

    @Override
    public void v(String tag, String msg) {
        L.v(tag, msg);
    }
}
