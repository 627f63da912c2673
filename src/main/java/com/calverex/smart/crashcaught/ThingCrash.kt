/*
 * Sets up crash capture once per process by filling appId, appVersion and logDir from the
 * application and config, preparing file storage and activity monitoring, and then handing the
 * settings to JavaCrashHandler and NativeHandler. The static register and unregister methods pass
 * callbacks straight to those two handlers. Because init is synchronized and guarded by
 * initialized, only the first call's config and interceptors take effect.
 */
package com.calverex.smart.crashcaught

import android.app.Application
import android.text.TextUtils
import androidx.annotation.Keep
import java.io.File

@Keep
object ThingCrash {
    var appId: String = ""
        private set

    var appVersion: String = ""
        private set

    var logDir: String = ""
        private set

    @JvmStatic
    var appendLogcat = false

    private var initialized: Boolean = false

    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun init(
        application: Application,
        config: ThingCrashConfig = ThingCrashConfig.getDefault(),
        interceptors: List<ICrashInterceptor> = emptyList()
    ): Boolean {
        // A repeat call returns true whatever the first call returned, and it ignores the new
        // config and interceptors.
        if (initialized) return true
        // This is set before any handler is set up, so setup never runs a second time.
        initialized = true
        this.appId = application.packageName
        this.appVersion = Utils.getAppVersion(application)
        // An empty or null config.logDir falls back to a "tombstones" folder under the app's
        // filesDir.
        this.logDir = if (TextUtils.isEmpty(config.logDir)) {
            application.filesDir.absolutePath + File.separator + "tombstones"
        } else {
            config.logDir
        }
        this.appendLogcat = config.appendLogcat
        val pid = android.os.Process.myPid()
        val processName = getProcessName(application)
        // ANR monitoring only runs in the main process
        if (config.openAnrCaught && !application.isMainProcess()) {
            config.openAnrCaught = false
        }
        // FileManager gets logDir before either handler is set up, and maintain() runs only after
        // both.
        FileManager.instance.init(logDir)
        if (config.openJavaCrashCaught || config.openNativeCrashCaught || config.openAnrCaught) {
            ActivityMonitor.instance.init(application)
        }
        L.logOn = config.logOn

        if (config.openJavaCrashCaught) {
            val javaCrashHandler = JavaCrashHandler.getInstance()
            javaCrashHandler.init(
                application,
                pid,
                processName,
                appId,
                appVersion,
                logDir,
                config.debug,
                interceptors
            )
        }

        // The result comes only from NativeHandler.init, so with only Java capture enabled init
        // returns true.
        val isSuccessful = if (config.openNativeCrashCaught || config.openAnrCaught) {
            val nativeCrashHandler = NativeHandler.instance
            nativeCrashHandler.init(
                application,
                appId,
                appVersion,
                logDir,
                config.openNativeCrashCaught,
                config.openAnrCaught,
                config.debug
            )
        } else {
            true
        }

        FileManager.instance.maintain()

        return isSuccessful
    }

    /**
     * 设置ANR回调
     */
    @JvmStatic
    fun registerAnrCallback(callback: ICrashCallback) {
        NativeHandler.instance.registerAnrCallback(callback)
    }

    /**
     * 设置java层crash回调
     */
    @JvmStatic
    fun registerJavaCrashCallback(callback: ICrashCallback) {
        JavaCrashHandler.getInstance().registerCrashCallback(callback)
    }

    /**
     * 设置native层crash回调
     */
    @JvmStatic
    fun registerNativeCrashCallback(callback: ICrashCallback) {
        NativeHandler.instance.registerNativeCrashCallback(callback)
    }

    /**
     * 清除ANR回调
     */
    @JvmStatic
    fun unRegisterAnrCallback(callback: ICrashCallback) {
        NativeHandler.instance.unRegisterAnrCallback(callback)
    }

    /**
     * 清除java层crash回调
     */
    @JvmStatic
    fun unRegisterJavaCrashCallback(callback: ICrashCallback) {
        JavaCrashHandler.getInstance().unRegisterCrashCallback(callback)
    }

    /**
     * 清除native层crash回调
     */
    @JvmStatic
    fun unRegisterNativeCrashCallback(callback: ICrashCallback) {
        NativeHandler.instance.unRegisterNativeCrashCallback(callback)
    }
}
