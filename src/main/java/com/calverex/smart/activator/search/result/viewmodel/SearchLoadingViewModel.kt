/*
 * Holds the inputs for one device-activation session and turns them into SDK builders, a list of
 * supported modes and step lists for a progress view. Callers fill the public fields (Wi-Fi
 * credentials, gateway id and token, device identifiers, Matter data, sub-device data, mode and
 * timeout) before calling either builder method, because both methods read those fields at the
 * moment they are called. getActiveModel maps an integer config mode to an activation mode, which
 * a caller can store in activeModel before building.
 */
package com.calverex.smart.activator.search.result.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.calverex.sdk.matter.activator.SetupPayload
import com.calverex.smart.activator.core.kit.bean.ApnInfoActiveBean
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.activator.core.kit.builder.ThingActivatorScanBuilder
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.core.kit.constant.ConfigModeEnum
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.activator.search.result.R
import com.calverex.smart.activator.search.result.ui.view.StepGroup.StepData
import com.calverex.smart.activator.ui.kit.utils.SDKOperateManager
import com.calverex.smart.android.hardware.bean.HgwBean
import com.calverex.smart.sdk.bean.ConnectResult

class SearchLoadingViewModel(application: Application) : AndroidViewModel(application) {

    private val TAG: String = "SearchLoadingViewModel"

    var password: String? = null
    var ssid: String? = null
    var gwid: String? = null
    var token: String? = null

    var uuid: String? = null
    var mac: String? = null
    var devName: String? = null
    var isThirdPartyShared: Boolean = false
    var matterDeviceType: String? = null
    var mSecurityConfigs: String? = null
    var matterQrCodeBean: SetupPayload? = null
    var scanDeviceBean: ThingActivatorScanDeviceBean? = null
    var matterConnectResult: ConnectResult? = null

    var mInstallCode: String? = null
    var mSubDevMac: String? = null
    var mPid: String? = null

    var hgwBean: HgwBean? = null
    var activeModel: ThingDeviceActiveModeEnum? = null
    var apnInfoActiveBean: ApnInfoActiveBean? = null
    /**
     * Passed unchanged to setTimeOut on the active builder. The scan builder does not read it and
     * uses its own fixed value.
     */
    var timeOut: Long = 120L

    companion object {
        const val MARQUEE_ANIM_DURATION = 3000
        const val STEP_ONE = 1
        const val STEP_TWO = 3
        const val STEP_THREE = 5
    }

    /**
     * Returns a new list on each call, so a caller may change it without affecting later calls.
     * This is the three-step sequence for the 4G gateway flow, and its last entry reuses the
     * generic second-step text.
     */
    fun getApnStepGroupData(): MutableList<StepData> {
        return arrayListOf<StepData>().apply {
            add(StepData(R.drawable.config_progress_step2, R.string.activate_4ggateway_progress_dialing))
            add(StepData(R.drawable.config_progress_step3, R.string.activate_4ggateway_progress_dialing_connect_success))
            add(StepData(R.drawable.config_progress_step2, R.string.config_progress_step2))
        }
    }

    /**
     * Generic three-step sequence for other flows. Like the APN variant, it builds a fresh mutable
     * list each time.
     */
    fun getStepGroupData(): MutableList<StepData> {
        return arrayListOf<StepData>().apply {
            add(StepData(R.drawable.config_progress_step2, R.string.config_progress_step1))
            add(StepData(R.drawable.config_progress_step2, R.string.config_progress_step2))
            add(StepData(R.drawable.config_progress_step3, R.string.config_progress_step3))
        }
    }

    /**
     * ssid, gwid and token are set only when they are non-null, so the builder keeps its own
     * values for any that are missing. The password is passed through even when it is null.
     */
    fun getThingActivatorScanBuilder(): ThingActivatorScanBuilder {
        return ThingActivatorScanBuilder().apply {
            this@SearchLoadingViewModel.ssid?.let { setSSid(it) }
            setPwd(this@SearchLoadingViewModel.password)
            this@SearchLoadingViewModel.gwid?.let { setGwId(it) }
            this@SearchLoadingViewModel.token?.let { setToken(it) }
            setContext(getApplication())
            // The timeout is fixed here at 120,000 and does not follow the timeOut field.
            setMillisTimeOut(120_000)
        }
    }


    /**
     * Unlike the scan builder, every value is assigned as it stands, so a null field replaces
     * whatever the builder held before.
     */
    fun getThingDeviceActiveBuilder(): ThingDeviceActiveBuilder {
        return ThingDeviceActiveBuilder().apply {
            context = getApplication()
            // The relation id comes from the current space held by SDKOperateManager, not from a
            // field of this class.
            relationId = SDKOperateManager.getSpaceId()

            this.ssid = this@SearchLoadingViewModel.ssid
            this.password = this@SearchLoadingViewModel.password
            this.token = this@SearchLoadingViewModel.token

            this.uuid = this@SearchLoadingViewModel.uuid

            this.mac = this@SearchLoadingViewModel.mac
            this.gwId = this@SearchLoadingViewModel.gwid
            this.deviceName = this@SearchLoadingViewModel.devName

            setActivatorScanDeviceBean(this@SearchLoadingViewModel.scanDeviceBean)
            this.hgwBean = this@SearchLoadingViewModel.hgwBean

            setTimeOut(this@SearchLoadingViewModel.timeOut)
            setActiveModel(this@SearchLoadingViewModel.activeModel)

            setSecurityConfig(mSecurityConfigs)

            setApnInfoActiveBean(this@SearchLoadingViewModel.apnInfoActiveBean)
            setConnectResult(matterConnectResult)
            setMatterPayload(matterQrCodeBean)

            installCode = mInstallCode
            subDevMac = mSubDevMac
            pid = mPid

        }
    }

    /**
     * Builds a new list of exactly five modes in a fixed order on every call.
     */
    fun supportTypeList(): MutableList<ThingDeviceActiveModeEnum> {
        return arrayListOf<ThingDeviceActiveModeEnum>().apply {
            add(ThingDeviceActiveModeEnum.EZ)
            add(ThingDeviceActiveModeEnum.BLE_WIFI)
            add(ThingDeviceActiveModeEnum.MULT_MODE)
            add(ThingDeviceActiveModeEnum.BLE_WIFI_BLE_FIRST)
            add(ThingDeviceActiveModeEnum.BLE_CAT1)
        }
    }

    /**
     * Returns null for any mode that matches no branch, including the default of -1 unless some
     * ConfigModeEnum type equals -1. For example, passing ConfigModeEnum.ZIGSUB.type returns SUB.
     * The local variable shadows the activeModel property, so this method never updates the field,
     * and callers must assign the result themselves.
     */
    fun getActiveModel(mode: Int = -1): ThingDeviceActiveModeEnum? {
        var activeModel: ThingDeviceActiveModeEnum? = null
        when (mode) {
            ConfigModeEnum.AP.type -> {
                activeModel = ThingDeviceActiveModeEnum.AP
            }
            ConfigModeEnum.QC.type -> {
                activeModel = ThingDeviceActiveModeEnum.QC
            }
            ConfigModeEnum.NB.type -> {
                activeModel = ThingDeviceActiveModeEnum.NB
            }
            ConfigModeEnum.GPRS.type -> {
                activeModel = ThingDeviceActiveModeEnum.GPRS
            }
            ConfigModeEnum.QRCODE.type -> {
                activeModel = ThingDeviceActiveModeEnum.QR
            }
            ConfigModeEnum.QC_NO_WIFI.type -> {
                activeModel = ThingDeviceActiveModeEnum.QC_NO_WIFI
            }
            ConfigModeEnum.BT_QRCODE.type -> {
                activeModel = ThingDeviceActiveModeEnum.BT_QRCODE
            }
            ConfigModeEnum.ROUTER_BOARDBAND.type -> {
                activeModel = ThingDeviceActiveModeEnum.ROUTER_BROADBAND
            }
            ConfigModeEnum.MATTER.type -> {
                activeModel = ThingDeviceActiveModeEnum.MATTER
            }
            ConfigModeEnum.ZIGSUB.type -> {
                activeModel = ThingDeviceActiveModeEnum.SUB
            }
            ConfigModeEnum.THING_4G_GW.type -> {
                activeModel = ThingDeviceActiveModeEnum.THING_4G_GW
            }
            else -> {
                // Only logs the value. With a mode of 7, for instance, the message reads "mode:{7}
                // not match type", because the braces are printed literally.
                loge("mode:{$mode} not match type", TAG)
            }
        }
        return activeModel
    }

}
