/*
 * Implements ILogger with one method per log level, each taking a tag and a message, plus
 * overloads of w and e that also take a Throwable. Only v, d and i consult
 * SmartInitializer.isDebug, so those three levels are gated on that shared flag while w and e are
 * not.
 */
package com.calverex.smart.api.logger;

import android.annotation.SuppressLint;

import com.calverex.smart.api.SmartInitializer;

/**
 * default log out
 */
@SuppressLint({"ConstantLocale", "BadMethodUse-android.util.Log.v"})
public class DefaultLogger implements ILogger {

    public DefaultLogger() {
    }

    @Override
    public void v(String tag, String msg) {
        // The static flag is read on every call rather than cached, so a change to
        // SmartInitializer.isDebug affects all later calls.
        if (SmartInitializer.isDebug) {

        }
    }

    @Override
    public void d(String tag, String msg) {
        if (SmartInitializer.isDebug) {

        }
    }

    @Override
    public void i(String tag, String msg) {
        if (SmartInitializer.isDebug) {

        }
    }

    @Override
    public void w(String tag, String msg) {

    }

    @Override
    public void w(String tag, String msg, Throwable tr) {

    }

    @Override
    public void e(String tag, String msg) {

    }

    @Override
    public void e(String tag, String msg, Throwable tr) {

    }

}
