/*
 * Wires crash reporting onto ThingCrash. It registers report callbacks for each enabled capture
 * type, builds interceptors from class names by reflection, installs page lifecycle tracking and
 * then calls ThingCrash.init. Later, reportCrash uploads stored native tombstones on an IO thread.
 * isAppForeground and getPageHistory expose the lifecycle state to other code in the package.
 */
package com.calverex.smart.crashcaught.report

import android.app.Application
import android.content.Context
import androidx.annotation.Keep
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.asynclib.schedulers.ThreadEnv
import com.calverex.smart.crashcaught.ICrashInterceptor
import com.calverex.smart.crashcaught.ThingCrash
import com.calverex.smart.crashcaught.ThingCrashConfig
import com.calverex.smart.crashcaught.TombstoneManager
import com.calverex.smart.crashcaught.TombstoneParser
import com.calverex.smart.crashcaught.report.callback.ReportAnrCallback
import com.calverex.smart.crashcaught.report.callback.ReportJavaCrashCallback
import com.calverex.smart.crashcaught.report.callback.ReportNativeCrashCallback
import com.calverex.smart.crashcaught.report.util.Base64
import com.calverex.smart.crashcaught.report.util.compress

@Keep
object CrashReportInit {

    @JvmStatic
    var appId: String = ""

    /**
     * Every init call appends to this list and nothing clears it.
     */
    private val interceptors: MutableList<ICrashInterceptor> = mutableListOf()

    private val pageLifecycleCallbacks by lazy {
        PageLifecycleCallbacks()
    }

    @JvmStatic
    @JvmOverloads
    fun init(
        application: Application,
        config: ThingCrashConfig = ThingCrashConfig.getDefault(),
        interceptors: List<String>? = null
    ) {
        // 设置上报回调，重点!!重点!!重点!!
        if (config.openJavaCrashCaught) ThingCrash.registerJavaCrashCallback(ReportJavaCrashCallback(application))
        // Callbacks are registered before ThingCrash.init runs, so they are already in place when
        // the handlers start.
        if (config.openNativeCrashCaught) ThingCrash.registerNativeCrashCallback(ReportNativeCrashCallback(application))
        if (config.openAnrCaught) ThingCrash.registerAnrCallback(ReportAnrCallback(application))

        // Each name must be a class with a no-argument constructor of any visibility that
        // implements ICrashInterceptor. A missing class, a failed constructor or a wrong type is
        // skipped silently.
        interceptors?.forEach {
            try {
                val clazz = Class.forName(it)
                val constructor = clazz.getDeclaredConstructor()
                constructor.isAccessible = true
                val instance = constructor.newInstance()
                if (instance is ICrashInterceptor) {
                    this.interceptors.add(instance)
                }
            } catch (e: Exception) {
            }
        }
        application.registerActivityLifecycleCallbacks(pageLifecycleCallbacks)

        ThingCrash.init(application, config, this.interceptors)
    }

    private fun reportNativeCrashes(context: Context) {
        // This appId is separate from ThingCrash.appId and is not set anywhere in this file, so
        // nothing is reported until a caller assigns it.
        if (appId.isEmpty()) return
        val reports = TombstoneManager.getNativeTombstones()
        reports.forEach {
            try {
                // Each tombstone goes from a map to JSON, then to Base64, then through compress,
                // then to Base64 again. The file is deleted only if reportNativeCrash returns
                // without throwing, so a failed upload leaves it in place for the next
                // reportCrash.
                val parse = TombstoneParser.parse(it) as Map<String, Any>
                val json = JSONObject(parse).toString()
                val str =
                    String(Base64.encodeBase64(json.toByteArray(charset("UTF-8"))), Charsets.UTF_8)
                val base64Encode = compress(str)

                val result = Base64.encodeBase64(base64Encode)
                val encodeResult = String(result, Charsets.UTF_8)

                ReportService.reportNativeCrash(context, encodeResult)
                TombstoneManager.deleteTombstone(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @JvmStatic
    fun appendLogcat(logcat: Boolean) {
        ThingCrash.appendLogcat = logcat
    }

    internal fun isAppForeground(): Boolean = pageLifecycleCallbacks.isAppForeground

    internal fun getPageHistory(): Array<String> = pageLifecycleCallbacks.history

    @JvmStatic
    fun reportCrash(context: Context) {
        // This runs on ThreadEnv's IO executor, so the caller's thread never waits for the upload.
        ThreadEnv.io().execute { reportNativeCrashes(context) }
    }

}
