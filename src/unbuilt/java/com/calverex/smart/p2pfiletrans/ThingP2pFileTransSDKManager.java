/*
 * Holds the setup for the P2P file-transfer SDK: a Builder collects the library loader and logger,
 * and build stores that builder in P2pFileTransConfig before loading the native libraries. Loading
 * runs through the configured loader and is guarded by a volatile flag, so a successful load is
 * not repeated and a failed one can be retried by calling build again. getP2pFileTransSDK lazily
 * creates a single P2pFileTransSdk instance and loads no libraries itself, so build has to run
 * before native code is used.
 */
package com.calverex.smart.p2pfiletrans;

import android.annotation.SuppressLint;

import androidx.annotation.Keep;

import com.calverex.smart.p2pfiletrans.api.ThingP2pFileTransSDKInterface;
import com.calverex.smart.p2pfiletrans.toolkit.api.ILibLoader;
import com.calverex.smart.p2pfiletrans.toolkit.api.ILog;

@SuppressLint
@Keep
public class ThingP2pFileTransSDKManager {
    private static final String TAG = "ThingP2pFileTransSDKManager";
    private static volatile boolean mIsLibLoaded = false;

    private static void loadLibraries() {
        // 只加载一次
        P2pFileTransConfig.getILog().i(TAG, "loadLibrary p2p file trans sdk libs");
        // The three libraries load in a fixed order, and the flag is set only after the last one
        // succeeds.
        if (!mIsLibLoaded) {
            try {
                //ThingAvLogSDK
                P2pFileTransConfig.getILibLoader().loadLibrary("ThingAvLogSDK");
                //ThingP2PSDK
                P2pFileTransConfig.getILibLoader().loadLibrary("ThingP2PSDK");
                //ThingP2PFileTransSDK
                P2pFileTransConfig.getILibLoader().loadLibrary("ThingP2PFileTransSDK");
                //标志库已经加载
                mIsLibLoaded = true;
            } catch (Exception | UnsatisfiedLinkError e) {
                // Both an Exception and an UnsatisfiedLinkError from the loader are caught, logged
                // and leave the flag false, so the next build tries all three libraries again.
                P2pFileTransConfig.getILog().e(TAG, "loadLibrary failed :" + e.getMessage());
                mIsLibLoaded = false;
            }
        }
    }

    /**
     * create a builder for init the ThingP2pFileTransSDKManager
     *
     * @return Builder
     */
    public static Builder getBuilder() {
        return new Builder();
    }

    public static ThingP2pFileTransSDKInterface getP2pFileTransSDK() {
        // The instance is created on first request and then reused.
        if (P2pFileTransSdk.instance == null) {
            P2pFileTransSdk.instance = new P2pFileTransSdk();
        }
        return P2pFileTransSdk.instance;
    }

    private static void init() {
        loadLibraries();
    }

    @Keep
    public static class Builder {
        private ILibLoader mILibLoader;
        private ILog mILog;

        /**
         * store this builder in {@link P2pFileTransConfig} and load the sdk libraries
         */
        public void build() {
            // The builder is stored before init runs, so P2pFileTransConfig already holds it when
            // loadLibraries fetches the logger and loader from it.
            P2pFileTransConfig.builder = this;
            ThingP2pFileTransSDKManager.init();
        }

        public ILibLoader getILibLoader() {
            return mILibLoader;
        }

        public ILog getILog() {
            return mILog;
        }

        public Builder setILibLoader(ILibLoader iLibLoader) {
            this.mILibLoader = iLibLoader;
            return this;
        }

        public Builder setILog(ILog ILog) {
            this.mILog = ILog;
            return this;
        }
    }
}
