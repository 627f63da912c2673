package com.calverex.smart.camera;

import android.util.Log;

import com.calverex.smart.camera.toolkit.api.ILog;

/** The camera SDK's settings. Builder() hands out the SDK's one Config, so what is set on it holds for every caller. */
public class ThingCameraSDKManager {
    private static final Config BUILDER = new Config();

    public static Config Builder() {
        return BUILDER;
    }

    public static class Config {
        /** Until the app sets one, the SDK logs to logcat. */
        private ILog mILog = new ILog() {
            @Override
            public void d(String tag, String msg) {
                Log.d(tag, msg);
            }

            @Override
            public void i(String tag, String msg) {
                Log.i(tag, msg);
            }

            @Override
            public void e(String tag, String msg) {
                Log.e(tag, msg);
            }
        };

        public Config setILog(ILog iLog) {
            this.mILog = iLog;
            return this;
        }

        public ILog getILog() {
            return mILog;
        }
    }
}
