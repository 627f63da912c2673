/*
 * Wraps IEnvSettingAdapter: each default body logs a WrapperLog line and calls the
 * envSettingAdapter held by MiniAppConfig.config. Most calls sit in a try/catch for Exception that
 * prints the stack trace and returns a fixed fallback (null, false, an empty string or a zero
 * array). A failing host adapter therefore gives a weaker answer instead of ending the caller.
 * getApplication and isDebugOpen have no such guard and let adapter exceptions through. Because
 * only Exception is caught, an Error from any call still propagates.
 */
package com.zenlanex.smart.gzlminiapp.smart_api.wrapper

import android.app.Application
import android.content.Context

import com.zenlanex.smart.gzlminiapp.smart_api.MiniAppConfig
import com.zenlanex.smart.gzlminiapp.smart_api.WrapperLog
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.IEnvSettingAdapter
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.LogType

internal interface EnvSettingWrapper : IEnvSettingAdapter {

    override fun getAppVersionName(context: Context?): String? {
        WrapperLog.d("getAppVersionName")
        return try {
            MiniAppConfig.config.envSettingAdapter.getAppVersionName(context)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * There is no try/catch here: the non-null Application return leaves no fallback value, and
     * any adapter exception reaches the caller.
     */
    override fun getApplication(): Application {
        WrapperLog.d("getApplication")
        return MiniAppConfig.config.envSettingAdapter.getApplication()
    }

    override fun getConfigCenterJson(configPath: String, configKey: String): String? {
        WrapperLog.d("getConfigCenterJson,configPath=$configPath,configKey=$configKey")
        return try {
            MiniAppConfig.config.envSettingAdapter.getConfigCenterJson(configPath, configKey)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * On failure the fallback is null, not def, so a caller who passed a default must still handle
     * null.
     */
    override fun getCountryCode(context: Context?, def: String?): String? {
        WrapperLog.d("getCountryCode,def=$def")
        return try {
            MiniAppConfig.config.envSettingAdapter.getCountryCode(context, def)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun getLandscapeContainerSize(context: Context): IntArray {
        WrapperLog.d("getLandscapeContainerSize")
        return try {
            MiniAppConfig.config.envSettingAdapter.getLandscapeContainerSize(context)
        } catch (e: Exception) {
            e.printStackTrace()
            // The fallback keeps two elements, both 0, so code that reads indices 0 and 1 still
            // runs, but with zero values.
            intArrayOf(0, 0)
        }
    }

    override fun getLang(context: Context?): String {
        WrapperLog.d("getLang")
        return try {
            MiniAppConfig.config.envSettingAdapter.getLang(context)
        } catch (e: Exception) {
            // The return type is non-null, so a failure yields an empty string instead of null.
            e.printStackTrace()
            ""
        }
    }

    override fun getRegionCode(): String? {
        WrapperLog.d("getRegionCode")
        return try {
            MiniAppConfig.config.envSettingAdapter.getRegionCode()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun getTimeZone(): String? {
        WrapperLog.d("getTimeZone")
        return try {
            MiniAppConfig.config.envSettingAdapter.getTimeZone()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun isAppDebug(): Boolean {
        WrapperLog.d("isAppDebug")
        return try {
            MiniAppConfig.config.envSettingAdapter.isAppDebug()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Unlike isAppDebug, this check has no try/catch, so an adapter exception propagates instead
     * of reading as false.
     */
    override fun isDebugOpen(): Boolean {
        WrapperLog.d("isDebugOpen")
        return MiniAppConfig.config.envSettingAdapter.isDebugOpen()
    }

    override fun isPad(): Boolean {
        WrapperLog.d("isPad")
        return try {
            MiniAppConfig.config.envSettingAdapter.isPad()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    override fun isSupportSplit(context: Context?): Boolean {
        WrapperLog.d("isSupportSplit")
        return try {
            MiniAppConfig.config.envSettingAdapter.isSupportSplit(context)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Writes no WrapperLog line of its own, so each forwarded log call gets no extra debug entry;
     * a failure is printed and dropped.
     */
    override fun log(type: LogType, tag: String?, msg: String?) {
        try {
            MiniAppConfig.config.envSettingAdapter.log(type, tag, msg)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun openHelpCenter(context: Context?, miniAppId: String) {
        WrapperLog.d("openHelpCenter,miniAppId=$miniAppId")
        // A failure to open is printed and swallowed, so the caller gets no signal that the help
        // page did not appear; openPanelHelpCenter below behaves the same way.
        try {
            MiniAppConfig.config.envSettingAdapter.openHelpCenter(context, miniAppId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun openPanelHelpCenter(context: Context?, deviceId: String, title: String?) {
        WrapperLog.d("openPanelHelpCenter,deviceId=$deviceId,title=$title")
        try {
            MiniAppConfig.config.envSettingAdapter.openPanelHelpCenter(context, deviceId, title)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showAsNormalPad(context: Context?): Boolean {
        WrapperLog.d("showAsNormalPad")
        return try {
            MiniAppConfig.config.envSettingAdapter.showAsNormalPad(context)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }


}
