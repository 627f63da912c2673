/*
 * Gathers one device's detail information from several asynchronous sources and delivers it as a
 * single merged DeviceDetailInfo. The constructor resolves the device bean, the info manager and a
 * device instance once; getDeviceDetailInfo then runs queryDeviceDetailInfo, which picks which of
 * the four lookups apply to this device. Each lookup turns a listener callback into a suspended
 * result through resumeAndCancel, so it yields either a partial DeviceDetailInfo or null. The
 * partial results are folded field by field into one object, and the callback receives it.
 */
package com.calverex.smart.device.info.sdk

import android.text.TextUtils
import com.calverex.sdk.core.PluginManager
import com.calverex.sdk.os.ThingOSBLE
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.device.DeviceBusinessDataManager
import com.calverex.smart.device.info.DeviceInfoBean
import com.calverex.smart.device.info.DeviceMatterInfoBean
import com.calverex.smart.device.info.IDeviceInfoManager
import com.calverex.smart.device.info.sdk.api.DeviceDetailInfoCallback
import com.calverex.smart.device.info.sdk.bean.ConnectAbility
import com.calverex.smart.device.info.sdk.bean.DeviceDetailInfo
import com.calverex.smart.interior.api.IThingDevicePlugin
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.api.IThingDevice
import com.calverex.smart.sdk.api.IThingMatterDevicePlugin
import com.calverex.smart.sdk.api.IThingMatterMultipleFabricDevice
import com.calverex.smart.sdk.api.WifiSignalListener
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.ThingMatterAttributeBasicInfo
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

class DeviceDetailInfoModel(deviceId: String) {

    companion object {
        /**
         * Keys looked up in the meta map returned by the basic device info query.
         */
        const val ZIG_CHANNEL = "zigChannel"
        const val RSRP = "rsrp"
        const val ICCID = "iccid"
        const val CAT_ICCID = "catIccid"
    }

    /**
     * Shared by all queries; when the manager is null, the basic info lookup yields null at once.
     */
    var deviceInfoManager: IDeviceInfoManager? = null
    private var deviceBean: DeviceBean? = null
    private var iThingDevice: IThingDevice? = null


    /**
     * When the plugin service is absent, deviceBean and iThingDevice stay null, and every lookup
     * that needs them is skipped or returns null.
     */
    init {
        deviceInfoManager = DeviceBusinessDataManager.getInstance().deviceInfoManager
        val service = PluginManager.service(IThingDevicePlugin::class.java)
        val mDataManager = service?.thingDeviceDataInstance
        deviceBean = mDataManager?.getDeviceBean(deviceId)
        iThingDevice = service?.newDeviceInstance(deviceId)
    }

    /**
     * Maps the BLE connect ability code: 0 means phone and gateway, 1 gateway only, 2 phone only,
     * and any other value UNKNOWN.
     */
    private fun getConnectAbility(deviceId: String): ConnectAbility {
        return when (ThingOSBLE.manager().getBleConnectAbility(deviceId)){
            0 -> ConnectAbility.PHONE_AND_GATEWAY
            1 -> ConnectAbility.GATEWAY
            2 -> ConnectAbility.PHONE
            else -> ConnectAbility.UNKNOWN
        }
    }

    private fun getMatterSdkInstance(mDevId: String): IThingMatterMultipleFabricDevice? {
        return PluginManager.service(
                IThingMatterDevicePlugin::class.java
        )?.newMatterMultipleFabricDeviceInstance(
                mDevId
        )
    }

    /**
     * Copies only the non-null fields of mergeInfo onto resultInfo and returns that same
     * resultInfo, so a null or sparse partial result never clears a value set earlier.
     */
    private fun mergeDeviceDetailInfo(mergeInfo: DeviceDetailInfo?, resultInfo: DeviceDetailInfo): DeviceDetailInfo{
        mergeInfo?.run {
            iccid?.let { resultInfo.iccid = it }
            netStrength?.let { resultInfo.netStrength = it }
            lanIp?.let { resultInfo.lanIp = it }
            ip?.let { resultInfo.ip = it }
            mac?.let { resultInfo.mac = it }
            channel?.let { resultInfo.channel = it }
            connectAbility?.let { resultInfo.connectAbility =it }
            rsrp?.let { resultInfo.rsrp = it }
            wifiSignal?.let { resultInfo.wifiSignal = it }
            vendorName?.let { resultInfo.vendorName = it }
            matterQRCode?.let { resultInfo.matterQRCode = it }
            matterCode?.let { resultInfo.matterCode = it }
            meta?.let { resultInfo.meta = it }
        }
        return resultInfo
    }

    /**
     * The list always starts with the basic info lookup, followed by the Matter attribute, Wi-Fi
     * signal and Matter code lookups when they apply, in that order. Because later non-null fields
     * overwrite earlier ones in the merge, this order decides which source wins a shared field.
     */
    private suspend fun queryDeviceDetailInfo(deviceId: String): List<DeviceDetailInfo?>{
        val lists: MutableList<Deferred<DeviceDetailInfo?>> = mutableListOf()
        lists.add(getDeviceBasicInfoAsync(deviceId))
        // The attribute query runs only for a third-party Matter device that has a Matter SDK
        // instance and is not virtual.
        if (deviceBean?.isTripartiteMatter == true){
            getMatterSdkInstance(deviceId)?.let{
                deviceBean?.takeIf { !it.isVirtual }?.let {
                    lists.add(getMatterInfoAsync(deviceId))
                }
            }
        }
        iThingDevice?.let {
            deviceBean?.takeIf { !it.isVirtual }?.run {
                var productBean = this.productBean
                // shr(20) == 1 holds only when bit 20 of capability is set and no higher bit is
                // set; for example, 0x100000 passes and 0x300000 does not.
                if (productBean?.hasWifi() == true || productBean?.capability?.shr(20) == 1)
                    lists.add(getWifiSignalAsync())
            }
        }

        if (deviceBean?.isThingMatter == true){
            lists.add(getDeviceMatterInfoAsync())
        }
        return lists.awaitAll()
    }

    /**
     * The isActive check stops a second resume, which would throw, when a listener fires after a
     * timeout or fires twice. Any exception raised here is printed and swallowed, so a listener
     * never fails.
     */
    private fun resumeAndCancel(continuation: CancellableContinuation<DeviceDetailInfo?>, deviceDetailInfo: DeviceDetailInfo?){
        try {
            if (continuation.isActive){
                continuation.resume(deviceDetailInfo)
                continuation.cancel()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getDeviceDetailInfo(deviceId: String, callback: DeviceDetailInfoCallback){
        // mergeDeviceDetailInfo returns the object it was given, so this variable keeps pointing
        // at the same instance while the results are folded into it.
        var deviceDetailInfo = DeviceDetailInfo()
        // The launch has no dispatcher, so it runs on Dispatchers.Default, and the callback is
        // invoked on that background thread rather than on the caller's thread.
        GlobalScope.launch {
            val deviceDetailInfos = queryDeviceDetailInfo(deviceId)

            deviceDetailInfos.forEach {
                val newDeviceInfo = mergeDeviceDetailInfo(it, deviceDetailInfo)
                deviceDetailInfo = newDeviceInfo
            }
            // These fields are set after the merge, so they overwrite anything a partial result
            // supplied; the connect ability from the BLE manager always replaces a merged value.
            deviceDetailInfo.devId = deviceId
            deviceDetailInfo.timezone = deviceBean?.timezoneId
            deviceDetailInfo.connectAbility = getConnectAbility(deviceId)

            callback.onDeviceDetailInfoResult(deviceDetailInfo)
        }
    }

    fun onDestroy() {
        deviceInfoManager?.onDestroy()
        iThingDevice?.onDestroy()
    }

    /**
     * coroutineScope returns only after its async child completes, so the Deferred handed back is
     * already finished.
     */
    private suspend fun getDeviceBasicInfoAsync(deviceId: String) = coroutineScope {
        async {
            suspendCancellableCoroutine<DeviceDetailInfo?> {
                val returnInfo = object : Business.ResultListener<DeviceInfoBean>{
                    override fun onSuccess(result: BusinessResponse?, deviceInfoBean: DeviceInfoBean?, apiName: String?){
                        deviceInfoBean?.let {deviceInfo ->
                            val deviceDetailInfo = DeviceDetailInfo()
                            deviceInfo.meta?.apply {
                                // An empty iccid falls back to catIccid. For example, meta {iccid:
                                // "", catIccid: "8986"} gives iccid "8986".
                                if (this.containsKey(ICCID) || this.containsKey(CAT_ICCID)) {
                                    deviceDetailInfo.iccid = if (!TextUtils.isEmpty(this[ICCID]?.toString()))
                                        this[ICCID]?.toString()
                                    else this[CAT_ICCID]?.toString()
                                }
                                // The rsrp value is cast directly to Int.
                                if (this.containsKey(RSRP)) deviceDetailInfo.rsrp = this[RSRP] as Int
                                if (this.containsKey(ZIG_CHANNEL)) deviceDetailInfo.channel = this[ZIG_CHANNEL]?.toString()
                            }
                            deviceDetailInfo.netStrength = deviceInfo.devStrength?.toString()
                            deviceDetailInfo.lanIp = deviceInfo.lanIp
                            deviceDetailInfo.ip = deviceInfo.ip
                            deviceDetailInfo.mac = deviceInfo.mac
                            // The whole meta map is also kept, so callers can read keys beyond the
                            // three extracted above.
                            deviceDetailInfo.meta = deviceInfo.meta
                            resumeAndCancel(it, deviceDetailInfo)
                        } ?: run { resumeAndCancel(it, null) }
                    }

                    override fun onFailure(result: BusinessResponse?, bizResult: DeviceInfoBean?, apiName: String?) {
                        resumeAndCancel(it,null)
                    }
                }
                if (deviceBean != null && deviceInfoManager != null) {
                    deviceBean?.run {
                        // A non-virtual BLE mesh device whose communicationId differs from
                        // deviceId is queried as a sub-device through its parentId. All other
                        // devices use the plain device info query.
                        if (isBleMesh && !TextUtils.equals(communicationId, deviceId) && !isVirtual)
                            deviceInfoManager?.queryMeshSubDeviceInfo(parentId?:"", deviceId, returnInfo)
                        else
                            deviceInfoManager?.queryDeviceInfo(deviceId, returnInfo)
                    }
                } else {
                    // Without a bean or a manager, no request is made, and the lookup resolves to
                    // null immediately.
                    resumeAndCancel(it,null)
                }
            }
        }
    }

    /**
     * This lookup has no timeout, so it finishes only when the manager's listener reports success
     * or failure, or when the uuid check fails.
     */
    private suspend fun getDeviceMatterInfoAsync() = coroutineScope {
        async {
            suspendCancellableCoroutine<DeviceDetailInfo?> {
                val resultInfo = object : Business.ResultListener<DeviceMatterInfoBean>{
                    override fun onSuccess(result: BusinessResponse?, matterInfoBean: DeviceMatterInfoBean?, apiName: String?) {
                        matterInfoBean?.let { matterInfo ->
                            val deviceInfo = DeviceDetailInfo()
                            deviceInfo.apply {
                                matterCode = matterInfo.manualCode
                                matterQRCode = matterInfo.qrCode
                            }
                            resumeAndCancel(it,deviceInfo)
                        } ?: run { resumeAndCancel(it,null) }
                    }

                    override fun onFailure(result: BusinessResponse?, bizResult: DeviceMatterInfoBean?, apiName: String?) {
                        resumeAndCancel(it,null)
                    }
                }

                // A missing or empty uuid resolves to null without sending a request.
                deviceBean?.uuid?.takeIf { it.isNotEmpty() }?.let { matterDeviceUuid ->
                    deviceInfoManager?.queryDeviceMatterInfo(matterDeviceUuid, resultInfo)
                } ?: resumeAndCancel(it, null)
            }
        }
    }

    private suspend fun getMatterInfoAsync(deviceId: String) = coroutineScope {
        async {
            // After 5000 ms the result becomes null, which the merge ignores. That also covers the
            // case where no Matter SDK instance is returned and the continuation is never resumed.
            withTimeoutOrNull(5000L){
                suspendCancellableCoroutine<DeviceDetailInfo?> {
                    getMatterSdkInstance(deviceId)?.queryAttributeBasicInfo(object :
                        IThingDataCallback<ThingMatterAttributeBasicInfo> {
                        override fun onSuccess(result: ThingMatterAttributeBasicInfo?) {
                            val deviceInfo = DeviceDetailInfo()
                            // The vendorName is null when the SDK reports success with no result,
                            // so the merge keeps the earlier value.
                            deviceInfo.vendorName = result?.vendorName
                            resumeAndCancel(it,deviceInfo)
                        }

                        override fun onError(errorCode: String, errorMessage: String) {
                            resumeAndCancel(it,null)
                        }
                    })
                }
            }
        }
    }

    /**
     * This lookup is only queued when iThingDevice is non-null, and the 5000 ms timeout caps the
     * wait for a listener that never answers.
     */
    private suspend fun getWifiSignalAsync() = coroutineScope {
        async {
            withTimeoutOrNull(5000L){
                suspendCancellableCoroutine<DeviceDetailInfo?> {
                    iThingDevice?.requestWifiSignal(object : WifiSignalListener{
                        override fun onSignalValueFind(signal: String?) {
                            val deviceInfo = DeviceDetailInfo()
                            // The signal string is parsed with toInt; a null signal leaves
                            // wifiSignal null.
                            deviceInfo.wifiSignal = signal?.toInt()
                            resumeAndCancel(it,deviceInfo)
                        }

                        // An error from the device yields null, so the Wi-Fi signal field stays
                        // unset in the merged result.
                        override fun onError(errorCode: String?, errorMsg: String?) {
                            resumeAndCancel(it,null)
                        }
                    })
                }
            }
        }
    }
}
