/*
 * Loads the native ThingAvLogSDK library through the loader that ToolKit.ILibLoader() returns,
 * hands out one lazily created ThingAvLoggerInterfaceImpl, and offers a Builder whose loader, log
 * and stat-event choices build() passes to ToolKit. init only triggers the library load. A failed
 * load is logged and leaves mIsLibLoaded false, so the next call tries again.
 */
package com.calverex.smart.avlogger;

import androidx.annotation.Keep;

import com.calverex.smart.avlogger.api.ThingAvLoggerInterface;
import com.calverex.smart.avlogger.toolkit.ToolKit;
import com.calverex.smart.avlogger.toolkit.api.ILibLoader;
import com.calverex.smart.avlogger.toolkit.api.ILog;
import com.calverex.smart.avlogger.toolkit.api.IStatEvent;
import com.calverex.smart.avlogger.toolkit.impl.LibLoaderImpl;
import com.calverex.smart.avlogger.toolkit.impl.LogImpl;

/**
 * 摄像机log相关管理类
 */
@Keep
public class ThingAvLoggerManager {

    public static final String TAG = "AvLoggerManager";

    /**
     * The flag is set to true only after loadLibrary returns without throwing.
     */
    public static volatile boolean mIsLibLoaded = false;

    public static void loadLibraries() {
        if (!mIsLibLoaded) {
            try {
                ToolKit.ILibLoader().loadLibrary("ThingAvLogSDK");
                mIsLibLoaded = true;
            } catch (Exception | UnsatisfiedLinkError e) {
                ToolKit.L().e(TAG, "loadLibrary failed :" + e.getMessage());
                mIsLibLoaded = false;
            }
        }
    }

    public static Builder Builder() {
        return new Builder();
    }

    /**
     * The single instance is stored on ThingAvLoggerInterfaceImpl and is created on first use.
     */
    public static ThingAvLoggerInterface getInstance() {
        if (ThingAvLoggerInterfaceImpl.instance == null) {
            ThingAvLoggerInterfaceImpl.instance = new ThingAvLoggerInterfaceImpl();
        }
        return ThingAvLoggerInterfaceImpl.instance;
    }

    public static void init() {
        loadLibraries();
    }

    @Keep
    public static class Builder {

        public ILibLoader mILibLoader;
        public ILog mILog;
        public IStatEvent mIStatEvent;

        public Builder() {
        }

        /**
         * Only this call hands the chosen loader, log and stat-event objects to ToolKit.
         */
        public void build() {
            ToolKit.setToolKitBuilder(this);
        }

        /**
         * If no loader was set, a LibLoaderImpl is created and cached; getILog falls back to
         * LogImpl the same way. There is no matching default for the stat-event field.
         */
        public ILibLoader getILibLoader() {
            if (mILibLoader == null) {
                mILibLoader = new LibLoaderImpl();
            }
            return mILibLoader;
        }

        public ILog getILog() {
            if (mILog == null) {
                mILog = new LogImpl();
            }
            return mILog;
        }


        public Builder setILibLoader(ILibLoader mILibLoader) {
            this.mILibLoader = mILibLoader;
            return this;
        }

        public Builder setILog(ILog mILog) {
            this.mILog = mILog;
            return this;
        }

        public Builder setIStatEvent(IStatEvent istatevent) {
            this.mIStatEvent = istatevent;
            return this;
        }


    }
}
