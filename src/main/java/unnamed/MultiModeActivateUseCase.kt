/*
 * Activates a device over BLE plus Wi-Fi and also serves the Wi-Fi list and resume requests of
 * `IDeviceActiveResumeExt`. The `uuid` field is the shared state. `start` and the scan path of
 * `requestWifiList` set it, and the fallback Wi-Fi query, the listener's error and success reports
 * and `stop` read it. `start` checks its input, resolves the scanned device through
 * `ScanDeviceCache` and defaults the password. It then waits for `getOrCreateToken` before
 * building a `MultiModeActivatorBean` and starting the multi-mode activator. `ActivatorListener`
 * forwards pause, failure and success callbacks to `builder.listener`. Two callback classes turn
 * `WiFiInfo` results into `ThingActiveWifiInfoBean` lists.
 */
package unnamed

import android.text.TextUtils
import com.calverex.sdk.os.ThingOSActivator
import com.calverex.smart.activator.core.kit.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.active.resumeactive.IDeviceActiveResumeExt
import com.calverex.smart.activator.core.kit.active.resumeactive.ThingResumeActiveBuilder
import com.calverex.smart.activator.core.kit.bean.ThingActivatorPauseStateBean
import com.calverex.smart.activator.core.kit.bean.ThingActiveWifiInfoBean
import com.calverex.smart.activator.core.kit.bean.WifiInfoRequestBean
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveErrorCode
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.listener.IResultResponse
import com.calverex.smart.activator.core.kit.listener.IThingDeviceStatePauseActiveListener
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.android.ble.api.ConfigErrorBean
import com.calverex.smart.android.ble.api.WiFiInfo
import com.calverex.smart.android.ble.bean.QueryWifiSetting
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.sdk.api.IExtMultiModeActivatorListener
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.MultiModeActivatorBean
import com.calverex.smart.sdk.bean.MultiModeQueryBuilder
import com.calverex.smart.sdk.bean.PauseStateData
import com.calverex.smart.sdk.bean.ResumeActivatorBean

class MultiModeActivateUseCase : BaseActiveUseCase(), IDeviceActiveResumeExt {

    /**
     * Holds the uniqueId of the last scanned device that start or requestWifiList received, and is
     * null until one of them runs.
     */
    var uuid: String? = null

    override fun requestWifiList(
        requestBean: WifiInfoRequestBean,
        callback: IResultResponse<List<ThingActiveWifiInfoBean>>,
    ) {
        // With a scanned device, the config-state query goes through the multi-mode activator; a
        // cache miss in getDiscoverData passes a null scan bean rather than aborting.
        if (requestBean.scanDeviceBean != null) {
            val builder = MultiModeQueryBuilder.Builder()
            builder.setHomeId(requestBean.spaceId)
            builder.setTimeout(requestBean.timeout)
            builder.setScanDeviceBean(
                ScanDeviceCache.instance.getDiscoverData(requestBean.scanDeviceBean!!)?.scanDeviceBean,
            )
            val queryBuilder = builder.build()
            // Recorded here so that a later request without a scanned device can fall back to it.
            uuid = requestBean.scanDeviceBean?.uniqueId
            ThingOSActivator.activator().newMultiModeActivator()
                .queryDeviceConfigState(queryBuilder, WifiListCallback(callback))
        } else {
            // Without a scanned device, fall back to the uuid of the last device in use
            val queryWifiSetting =
                QueryWifiSetting.Builder().setSize(requestBean.size).setTimeout(requestBean.timeout)
                    .setUuid(requestBean.uuid.ifEmpty { uuid }).build()
            // ifEmpty replaces an empty requestBean.uuid with the stored field, which is still
            // null if no earlier call set it.
            ThingActivatorDeviceCoreKit.getBleManager()
                .queryWifiListForDeviceScan(queryWifiSetting, WifiListCallbackWithUseCase(callback,this))
        }
    }

    override fun resumeActive(resumeActiveBean: ThingResumeActiveBuilder) {
        val bean = ResumeActivatorBean.Builder().setResumeType(resumeActiveBean.resumeType)
            .setUuid(resumeActiveBean.uuid).setSsid(resumeActiveBean.ssid).setPassword(resumeActiveBean.pwd).build()
        // The return value of resumeActivator is only written to the log and is never reported to
        // any listener.
        logActiveStep("resumeActive--result:${ThingActivatorDeviceCoreKit.getActivator().newMultiModeActivator().resumeActivator(bean)}")
    }

    override fun start(builder: ThingDeviceActiveBuilder) {
        // Rejects an empty ssid, a missing scan bean or a relationId of zero or less; for example,
        // relationId 0 fails with INVALID_PARAMETER in BLE_WIFI mode.
        if (TextUtils.isEmpty(builder.ssid) || builder.thingActivatorScanDeviceBean == null || builder.relationId <= 0) {
            builder.listener.onActiveError(buildErrorBean(ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode, "", ThingDeviceActiveModeEnum.BLE_WIFI))
            return
        }

        // Set before the cache lookup, so after a lookup failure stop still calls stopActivator
        // with this uuid.
        uuid = builder.thingActivatorScanDeviceBean.uniqueId
        val cacheScanDeviceBean = ScanDeviceCache.instance.getDiscoverData(builder.thingActivatorScanDeviceBean) ?: run {
            builder.listener.onActiveError(buildErrorBean(ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode, "", ThingDeviceActiveModeEnum.BLE_WIFI))
            return
        }
        builder.setScanDeviceBean(cacheScanDeviceBean.scanDeviceBean)

        // A null password becomes an empty string, so the pwd given to the activator bean is never
        // null.
        if (builder.password == null) {
            builder.setPassword("")
        }

        getOrCreateToken(builder, ThingDeviceActiveModeEnum.BLE_WIFI) {
            val bean = MultiModeActivatorBean().apply {
                // Inside apply, names such as uuid resolve to the bean's own properties first, so
                // this block fills the bean; the log line after the block reads the use case's
                // uuid.
                deviceType = builder.scanDeviceBean.deviceType
                uuid = builder.scanDeviceBean.uuid
                address = builder.scanDeviceBean.address
                mac = builder.scanDeviceBean.mac
                ssid = builder.ssid
                pwd = builder.password
                token = builder.token
                productId = builder.scanDeviceBean.productId
                flag = builder.scanDeviceBean.flag
                homeId = builder.relationId
                // phase1Timeout is fixed at 60000 ms, while timeout converts builder.timeOut by
                // multiplying by 1000, so 120 becomes 120000L.
                phase1Timeout = 60000
                timeout = builder.timeOut * 1000L
                // True for every activeModel other than BLE_WIFI.
                bleActive = builder.activeModel != ThingDeviceActiveModeEnum.BLE_WIFI
                setExtendsData(builder.extensions)
            }
            logActiveStep("realActivate: deviceBean uuid: $uuid,name：${builder.scanDeviceBean.name}")
            ThingActivatorDeviceCoreKit.getActivator().newMultiModeActivator()
                .startActivator(bean, ActivatorListener(this@MultiModeActivateUseCase,builder))
        }
    }

    override fun stop() {
        // stopActivator is called only when a uuid has been recorded; proceedNext runs in either
        // case.
        if (!TextUtils.isEmpty(uuid)) {
            logi("stopMultModeActivator", "MultModeActivateUseCase")
            ThingActivatorDeviceCoreKit.getActivator().newMultiModeActivator().stopActivator(uuid)
        }
        proceedNext()
    }

    class ActivatorListener(
             private val useCase: MultiModeActivateUseCase,
            private val builder: ThingDeviceActiveBuilder
    ) : IExtMultiModeActivatorListener{
        override fun onActivatorStatePauseCallback(pauseStateData: PauseStateData?) {
            useCase.logActiveStep("onActivatorStatePauseCallback: configStage = "+ (pauseStateData?.configStage) + "  status =  "+(pauseStateData?.status))
            // Pause states reach only listeners that implement the pause interface, and for those
            // the callback must supply non-null data because of the non-null assertion.
            if (builder.listener is IThingDeviceStatePauseActiveListener) {
                (builder.listener as IThingDeviceStatePauseActiveListener).onActivatorStatePauseCallback(
                    ThingActivatorPauseStateBean(pauseStateData!!.uuid, pauseStateData.configStage, pauseStateData.status)
                )
            }
        }

        override fun onFailure(errorCode: Int, errorMsg: String?, bizData: Any?) {
            useCase.logStep("onFailure:uuid=${this.useCase.uuid }  code = $errorCode  msg = $errorMsg ")
            // A ConfigErrorBean that buildLimitBean turns into a limit bean is reported only as
            // limited; in every other case the code falls through to the error report.
            if (bizData is ConfigErrorBean) {
                    val limitBean = this.useCase.buildLimitBean(bizData, this.useCase.uuid, ThingDeviceActiveModeEnum.BLE_WIFI)
                    if (limitBean != null) {
                        builder.listener.onActiveLimited(limitBean)
                        return
                    }
                }

                // Compares the string form of the integer code with the WIFI_PASSWORD_ERROR code
                // and passes the result as buildErrorBean's last argument.
                val equals = TextUtils.equals(errorCode.toString(), ThingDeviceActiveErrorCode.WIFI_PASSWORD_ERROR.errorCode)
                builder.listener.onActiveError(
                    useCase.buildErrorBean(
                        errorCode.toString(), errorMsg, ThingDeviceActiveModeEnum.BLE_WIFI, useCase.uuid, equals)
                )
        }

        override fun onSuccess(deviceBean: DeviceBean?) {
           // A null bean is dropped without any log entry or report.
           if (deviceBean ==null) return
            useCase.logActiveStep("onSuccess: deviceBean = ${deviceBean.name}")
            builder.listener.onActiveSuccess(
                copyDeviceBeanWithUuid(deviceBean, useCase.uuid)
            )
        }
    }

    class WifiListCallbackWithUseCase(
        private val callback: IResultResponse<List<ThingActiveWifiInfoBean>>,
        private val useCase: MultiModeActivateUseCase,
    ) : IThingResultCallback<List<WiFiInfo>?> {
        override fun onSuccess(p0: List<WiFiInfo>?) {
            val res = p0
            // A null or empty result becomes an empty list; otherwise only ssid, rssi and sec are
            // carried into each bean.
            val realRes = if (res.isNullOrEmpty()) {
                emptyList()
            } else {
                res.map { ThingActiveWifiInfoBean(it.ssid, it.rssi, it.sec) }
            }
            callback.onSuccess(realRes)
        }

        override fun onError(
            errorCode: String?,
            errorMsg: String?
        ) {
            // Errors pass through unchanged.
            callback.onError(errorCode, errorMsg)
        }
    }

    class WifiListCallback(
        private val callback: IResultResponse<List<ThingActiveWifiInfoBean>>,
    ) : IThingResultCallback<List<WiFiInfo>?> {
        override fun onSuccess(p0: List<WiFiInfo>?) {
            val wiFiInfoList = p0
            // Unlike the BLE query callback, each bean gets an extra constructor argument of 1,
            // and a null result becomes an empty list through orEmpty.
            val res = wiFiInfoList?.map {
                ThingActiveWifiInfoBean(it.ssid, it.rssi, it.sec, 1)
            }
            callback.onSuccess(res.orEmpty())
        }

        override fun onError(
            errorCode: String?,
            errorMsg: String?
        ) {
            // Errors pass through unchanged.
            callback.onError(errorCode, errorMsg)
        }
    }
}
