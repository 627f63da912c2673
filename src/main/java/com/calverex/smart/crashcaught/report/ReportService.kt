/*
 * Turns crashes, ANRs and errors from several sources into analytics events. Each public report
 * method builds a parameter map with its own category and origin code, then hands it to the
 * private event method. event drops the report when CrashReportInit has no appId. Otherwise it
 * adds app, region, page-history, foreground and timestamp fields, plus the last string stored by
 * reportGlobalParams, and submits the map through ThingStatSdk. For some release builds it also
 * saves and reports the log locally first, and globalParams is shared mutable state read on every
 * event.
 */
package com.calverex.smart.crashcaught.report

import android.content.Context
import android.os.Process
import android.text.TextUtils
import android.util.Base64

import androidx.annotation.Keep

import com.alibaba.fastjson.JSONObject
import com.calverex.smart.crashcaught.report.util.encryptObject
import com.calverex.smart.crashcaught.report.util.getRegion
import com.calverex.smart.crashcaught.report.util.getVersionCode
import com.calverex.smart.crashcaught.report.util.getVersionName
import com.calverex.smart.crashcaught.report.util.saveAndReportCrash
import com.calverex.smart.crashcaught.report.util.uncompress
import com.calverex.smart.event.stat.ThingStatSdk

import kotlin.jvm.JvmStatic

@Keep
object ReportService {

    private const val CATEGORY_FLUTTER = "Flutter"
    private const val CATEGORY_RN = "ReactNative"
    private const val CATEGORY_MINIAPP = "miniapp"
    private const val CATEGORY_ANR = "Anr"
    private const val CATEGORY_ERROR = "Error"

    private const val TYPE_CRASH = "Crash"
    private const val CRASH = "crash"
    private const val LOG_VERSION = "logVersion"
    private const val EXTRA_PARAMS = "extraParams"
    private const val CRASH_TYPE_NATIVE = "native"

    /**
     * Attached as "global" to every later event, and empty until reportGlobalParams is called.
     */
    private var globalParams = ""

    /**
     * Values for caughtFrom: the ANR, native and system Java entry points send 1, and every other
     * entry point sends 2.
     */
    private const val CAUGHT_FROM_SYSTEM = 1
    private const val CAUGHT_FROM_BUSINESS = 2

    private fun event(
        context: Context,
        eventId: String = "",
        eventType: String = TYPE_CRASH,
        crashCategory: String = "",
        params: HashMap<String, Any>? = null,
        caughtFrom: Int
    ) {
        // A non-null params map is written to directly rather than copied.
        val paramsInternal = params ?: hashMapOf()

        // With no appId configured nothing is sent, and the local save below is skipped too.
        if (TextUtils.isEmpty(CrashReportInit.appId)) {
            return
        }
        paramsInternal["packageName"] = context.packageName
        paramsInternal["appId"] = CrashReportInit.appId
        paramsInternal["versionName"] = getVersionName(context)
        paramsInternal["versionCode"] = getVersionCode(context).toString()
        paramsInternal["region"] = getRegion(context)
        paramsInternal["caughtFrom"] = caughtFrom
        // joinToString uses the default ", " separator, so pages A and B become "A, B".
        paramsInternal["page"] = CrashReportInit.getPageHistory().joinToString()
        paramsInternal["global"] = globalParams
        paramsInternal["isAppForeground"] = CrashReportInit.isAppForeground()
        paramsInternal["eventTime"] = System.currentTimeMillis()
        
        // 目標app在上報前另行保存並上報崩潰日誌
        if (isTargetApp(context)) {
            saveAndReportCrash(context, params, "crashLog_")
        }
        
        // Every public method here leaves eventId empty and eventType as "Crash", so only
        // crashCategory and the parameters vary.
        ThingStatSdk.getInstance()
            .reportEvent(eventId, eventType, crashCategory, paramsInternal, true)
    }

    /**
     * Reverses a double Base64 wrapping: it decodes Base64, uncompresses, decodes Base64 again,
     * and builds a String with the platform default charset.
     */
    private fun getEncodeCrash(encode: String): String {
        return String(Base64.decode(uncompress(Base64.decode(encode, Base64.DEFAULT)), Base64.DEFAULT))
    }

    /**
     * 是否目標app（非debug包，且appId為168或19）
     */
    private fun isTargetApp(context: Context): Boolean {
        var packagePre = false
        val debugSuffix = "is_app_debug"
        // getIdentifier returns 0 when the app defines no such resource, so a missing is_app_debug
        // flag counts as not debug.
        val id = context.resources.getIdentifier(debugSuffix, "bool", context.packageName)
        if (id != 0) {
            val isDebug: Boolean = context.resources.getBoolean(id)
            if (isDebug) {
                return false
            }
        }
        val appIDSuffix = "appId"
        // This reads the appId integer resource, which is separate from CrashReportInit.appId, and
        // without that resource the result stays false.
        val appid = context.resources.getIdentifier(appIDSuffix, "integer", context.packageName)
        if (appid != 0) {
            if (context.resources.getInteger(appid) == 168  || context.resources.getInteger(appid) == 19)
                packagePre = true
        }
        return packagePre
    }

    /**
     * Sends the ANR text under the "Anr" category with logVersion "2.0", marked as caught by the
     * system.
     */
    @JvmStatic
    fun reportAnrCrash(context: Context, content: String) {
        event(
            context,
            crashCategory = CATEGORY_ANR,
            params = hashMapOf(
                CRASH to content,
                LOG_VERSION to "2.0"
            ), caughtFrom = CAUGHT_FROM_SYSTEM
        )
    }

    /**
     * A null params still produces an event that carries only the common fields.
     */
    @JvmStatic
    fun reportError(context: Context, params: HashMap<String, Any>?) {
        event(
            context,
            crashCategory = CATEGORY_ERROR,
            params = params ?: hashMapOf(),
            caughtFrom = CAUGHT_FROM_BUSINESS
        )
    }

    @JvmStatic
    fun reportFlutterCrash(
        context: Context,
        reason: String,
        starkTrace: List<String>,
        params: HashMap<String, Any>?,
        killProcess: Boolean
    ) {
        // Any Exception from encryption or reporting is caught and dropped, so the finally block
        // still runs.
        try {

            val paramsInternal = params ?: hashMapOf()

            paramsInternal["reason"] = reason
            // The key is spelled starkTrace, the same as in reportMiniappCrash.
            paramsInternal["starkTrace"] = starkTrace

            //加密crash
            event(
                context, crashCategory = CATEGORY_FLUTTER, params = hashMapOf(
                    CRASH to encryptObject(context, paramsInternal)
                ), caughtFrom = CAUGHT_FROM_BUSINESS
            )

        }catch (e:Exception){
        }
        finally {
            // The process is killed only after the report call returns. The throw runs only if
            // both the kill and the exit return, so with killProcess true the method never returns
            // normally.
            if (killProcess) {
                Process.killProcess(Process.myPid())
                System.exit(10)
                throw RuntimeException("System.exit returned normally, while it was supposed to halt JVM.")
            }
        }
    }

    /**
     * Uses the event defaults, so the category is empty and the eventType is "Crash".
     */
    @JvmStatic
    fun reportJavaCrash(context: Context, content: String) {
        event(
            context, params = hashMapOf(
                CRASH to content
            ), caughtFrom = CAUGHT_FROM_BUSINESS
        )
    }

    @JvmStatic
    fun reportJavaCrashForRn(context: Context, content: String, params: HashMap<String, Any>?) {
        event(
            context, params = hashMapOf<String, Any>(
                CRASH to content
            ).apply {
                // extraParams is added only when params is non-null, and it is stored as a
                // fastjson JSON string rather than a nested map.
                params?.let {
                    this[EXTRA_PARAMS] = JSONObject(params).toString()
                }
            }, caughtFrom = CAUGHT_FROM_BUSINESS
        )
    }


    @JvmStatic
    fun reportJavaCrashFromSystem(context: Context, content: String, extra: Map<String, Any>) {
        event(
            context, params = hashMapOf<String, Any>(
                CRASH to content,
                LOG_VERSION to "2.0"
            ).apply {
                // extra is always serialized, so an empty map gives "{}".
                this[EXTRA_PARAMS] = JSONObject(extra).toString()
            }, caughtFrom = CAUGHT_FROM_SYSTEM
        )
    }


    @JvmStatic
    fun reportMiniappCrash(
        context: Context,
        reason: String,
        starkTrace: List<String>,
        params: HashMap<String, Any>?
    ) {
        // reason and starkTrace are written into the caller's map, and unlike the Flutter path it
        // is sent unencrypted under "miniapp".
        val paramsInternal = params ?: hashMapOf()

        paramsInternal["reason"] = reason
        paramsInternal["starkTrace"] = starkTrace

        event(
            context, crashCategory = CATEGORY_MINIAPP, params = paramsInternal, caughtFrom = CAUGHT_FROM_BUSINESS
        )
    }


    @JvmStatic
    fun reportNativeCrash(context: Context, content: String) {
        // The crashType "native" separates these reports from Java crashes, which also have an
        // empty category.
        event(
            context, params = hashMapOf(
                CRASH to content,
                "crashType" to CRASH_TYPE_NATIVE
            ), caughtFrom = CAUGHT_FROM_SYSTEM
        )
    }

    @JvmStatic
    fun reportRnCrash(context: Context, reason: String, jsStarkTrace: List<String>, params: HashMap<String, Any>?) {

        val paramsInternal = params ?: hashMapOf()

        // React Native uses its own keys, rnReason and jsStarkTrace, instead of reason and
        // starkTrace.
        paramsInternal["rnReason"] = reason
        paramsInternal["jsStarkTrace"] = jsStarkTrace

        event(
            context, crashCategory = CATEGORY_RN, params = paramsInternal, caughtFrom = CAUGHT_FROM_BUSINESS
        )
    }

    @JvmStatic
    fun reportJavaCrash(context: Context, params: HashMap<String, Any>?) {
        // Reports only when the map already holds a "crash" entry, so a null map or a missing key
        // sends nothing.
        if (params?.containsKey(CRASH) == true) {
            event(
                context, params = params, caughtFrom = CAUGHT_FROM_BUSINESS
            )
        }
    }


    @JvmStatic
    fun reportGlobalParams(params: String){
        // Replaces the stored string rather than merging into it, and it affects only events sent
        // after this call.
        globalParams = params
    }
}
