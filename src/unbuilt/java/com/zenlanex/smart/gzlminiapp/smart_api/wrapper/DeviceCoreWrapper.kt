/*
 * Gives IDeviceCoreAdapter default bodies that write a debug line through WrapperLog and then pass
 * the same arguments to the deviceCoreAdapter that MiniAppConfig.config holds at the moment of the
 * call. A class that implements this interface gets the logging for free, while the actual device
 * and panel work stays in the configured adapter. No call catches anything, so an exception thrown
 * by the adapter reaches the caller unchanged.
 */
package com.zenlanex.smart.gzlminiapp.smart_api.wrapper

import android.app.Activity
import android.os.Bundle

import com.zenlanex.smart.gzlminiapp.smart_api.MiniAppConfig
import com.zenlanex.smart.gzlminiapp.smart_api.WrapperLog
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.IDeviceCoreAdapter

internal interface DeviceCoreWrapper : IDeviceCoreAdapter {
    /**
     * Returns the adapter's Long as it is; a null deviceId or groupId is logged as the text null
     * and is still forwarded.
     */
    override fun getPanelI18nTime(deviceId: String?, groupId: Long?): Long {
        WrapperLog.d("getPanelI18nTime,deviceId=$deviceId,groupId=$groupId")
        return MiniAppConfig.config.deviceCoreAdapter.getPanelI18nTime(deviceId, groupId)
    }

    override fun getPanelName(deviceId: String?, groupId: Long?): String? {
        WrapperLog.d("getPanelName,deviceId=$deviceId,groupId=$groupId")
        return MiniAppConfig.config.deviceCoreAdapter.getPanelName(deviceId, groupId)
    }

    override fun getPanelProductId(deviceId: String?, groupId: Long?): String? {
        WrapperLog.d("getPanelProductId,deviceId=$deviceId,groupId=$groupId")
        return MiniAppConfig.config.deviceCoreAdapter.getPanelProductId(deviceId, groupId)
    }

    override fun getPanelUIString(deviceId: String?, groupId: Long?): String? {
        WrapperLog.d("getPanelUIString,deviceId=$deviceId,groupId=$groupId")
        return MiniAppConfig.config.deviceCoreAdapter.getPanelUIString(deviceId, groupId)
    }

    /**
     * The has* checks pass the adapter's Boolean straight through and keep nothing between calls,
     * so two calls can differ if the adapter's data changes in between.
     */
    override fun hasDeviceBean(devId: String?): Boolean {
        WrapperLog.d("hasDeviceBean,devId=$devId")
        return MiniAppConfig.config.deviceCoreAdapter.hasDeviceBean(devId)
    }

    override fun hasGroupBean(groupId: Long?): Boolean {
        WrapperLog.d("hasGroupBean,groupId=$groupId")
        return MiniAppConfig.config.deviceCoreAdapter.hasGroupBean(groupId)
    }

    override fun hasPanelBean(deviceId: String?, groupId: Long?): Boolean {
        WrapperLog.d("hasPanelBean,deviceId=$deviceId,groupId=$groupId")
        return MiniAppConfig.config.deviceCoreAdapter.hasPanelBean(deviceId, groupId)
    }

    override fun isVirtualExperience(deviceId: String?): Boolean {
        WrapperLog.d("hasPanelBean,deviceId=$deviceId")
        return MiniAppConfig.config.deviceCoreAdapter.isVirtualExperience(deviceId)
    }

    /**
     * The four panelInit overloads are told apart by the static type of the second argument (Long?
     * groupId or String? deviceId) and by the extra miniAppId. A bare null literal as the second
     * argument would be ambiguous, so callers must pass a typed value. Each overload forwards to
     * the adapter overload with the same signature.
     */
    override fun panelInit(activity: Activity?, groupId: Long?, bundle: Bundle?) {
        // Only the ids are logged; activity and bundle are passed on but left out of the log line.
        WrapperLog.d("panelInit,groupId=$groupId")
        MiniAppConfig.config.deviceCoreAdapter.panelInit(activity, groupId, bundle)
    }

    override fun panelInit(activity: Activity?, groupId: Long?, bundle: Bundle?, miniAppId: String?) {
        WrapperLog.d("panelInit,groupId=$groupId,miniAppId=$miniAppId")
        MiniAppConfig.config.deviceCoreAdapter.panelInit(activity, groupId, bundle, miniAppId)
    }

    override fun panelInit(activity: Activity?, deviceId: String?, bundle: Bundle?) {
        WrapperLog.d("panelInit,deviceId=$deviceId")
        MiniAppConfig.config.deviceCoreAdapter.panelInit(activity, deviceId, bundle)
    }

    override fun panelInit(activity: Activity?, deviceId: String?, bundle: Bundle?, miniAppId: String?) {
        WrapperLog.d("panelInit,deviceId=$deviceId,miniAppId=$miniAppId")
        MiniAppConfig.config.deviceCoreAdapter.panelInit(activity, deviceId, bundle, miniAppId)
    }

    /**
     * Forwards to the adapter's own panelInitByPanelUiBean and not to a panelInit overload, so any
     * difference between the two lives in the adapter.
     */
    override fun panelInitByPanelUiBean(activity: Activity?, deviceId: String?, bundle: Bundle?,
                                        miniAppId: String?) {
        WrapperLog.d("panelInitByPanelUiBean,deviceId=$deviceId,miniAppId=$miniAppId")
        MiniAppConfig.config.deviceCoreAdapter.panelInitByPanelUiBean(activity, deviceId, bundle,
            miniAppId)
    }

    override fun panelInitGoMiniApp(activity: Activity?, deviceId: String?, bundle: Bundle?,
                                    miniAppId: String?) {
        WrapperLog.d("panelInitGoMiniApp,deviceId=$deviceId,miniAppId=$miniAppId")
        MiniAppConfig.config.deviceCoreAdapter.panelInitGoMiniApp(activity, deviceId, bundle, miniAppId)
    }
}
