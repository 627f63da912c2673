/*
 * Activates several scanned devices in parallel through one shared IMultiModeParallelActivator,
 * reporting as BLE_WIFI_BATCH. start checks Wi-Fi and home input and gathers the cached scan
 * beans. Once a token is available it configures the activator, appends each device, attaches a
 * BatchListener and starts Wi-Fi configuration in that order. resumeActive can add more cached
 * devices to the running batch, and the two stop overloads end the whole batch or drop one device.
 * BatchListener reports each device's result separately, keyed by uuid.
 */
package unnamed

import android.text.TextUtils
import com.calverex.smart.activator.core.kit.active.resumeactive.IDeviceActiveResumeExt
import com.calverex.smart.activator.core.kit.active.resumeactive.IDeviceActiveStopExt
import com.calverex.smart.activator.core.kit.active.resumeactive.ThingResumeActiveBuilder
import com.calverex.smart.activator.core.kit.bean.ThingActiveWifiInfoBean
import com.calverex.smart.activator.core.kit.bean.WifiInfoRequestBean
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveErrorCode
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.listener.IResultResponse
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.android.ble.api.ScanDeviceBean
import com.calverex.smart.sdk.api.IMultiModeParallelActivator
import com.calverex.smart.sdk.api.IMultiModeParallelListener
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.MultiModeActivatorConfig

class MultiModeBatchActivateUseCase : BaseActiveUseCase(), IDeviceActiveResumeExt, IDeviceActiveStopExt {
    /**
     * Created on first use and then reused by start, resumeActive and both stop methods, so they
     * all act on the same parallel activator.
     */
    private val parallelActivator: IMultiModeParallelActivator by lazy { ParallelActivatorInitializer.getInstance() }
    /**
     * Holds the cached scan beans collected in start until the token callback appends them to the
     * activator.
     */
    private var beaconDevices = arrayListOf<ScanDeviceBean>()

    override fun resumeActive(resumeActiveBean: ThingResumeActiveBuilder) {
        //继续配网
        if (resumeActiveBean.resumeType == 2) {
            resumeActiveBean.discoverDeviceList?.let {
                it.forEach { item ->
                    val discoverData = ScanDeviceCache.getDiscoverData(item)
                    // Devices missing from ScanDeviceCache are skipped, so only previously
                    // discovered devices join the batch.
                    if (discoverData == null)
                        return@forEach
                    parallelActivator.appendDevice(discoverData.scanDeviceBean)
                    logActiveStep("resumeActive appendDevice: uuid = ${discoverData.scanDeviceBean?.uuid}")
                }
            }
        }
    }

    override fun start(builder: ThingDeviceActiveBuilder) {
        // Requires a non-empty ssid, a non-null meshSearchBeans list and a positive relationId.
        // Otherwise the listener gets INVALID_PARAMETER and nothing starts.
        if (!TextUtils.isEmpty(builder.ssid) && null != builder.meshSearchBeans && builder.relationId > 0) {
            builder.meshSearchBeans.forEach { item ->
                val discoverData = ScanDeviceCache.getDiscoverData(item)
                if (discoverData == null) return@forEach
                discoverData.scanDeviceBean?.let { bean ->
                    beaconDevices.add(bean)
                    "prepare Active  beacon device: ${bean.uuid}".logi("MultModeBatchActivateUseCase")
                }
            }
            // A null password becomes an empty string before it reaches the token request and the
            // config builder.
            if (builder.password == null) builder.password = ""
            // The activator is configured and started only inside the token callback, after
            // getOrCreateToken has filled builder.token.
            getOrCreateToken(builder, ThingDeviceActiveModeEnum.BLE_WIFI_BATCH) {
                logActiveStep("  newMultiModeParallelActivator start ${beaconDevices.size}")
                // The timeout goes from seconds to milliseconds, for example 100 becomes 100000,
                // and relationId becomes the gid.
                val multiModeActivatorConfig =
                    MultiModeActivatorConfig.Builder().setSsid(builder.ssid)
                        .setPwd(builder.password).setTimeout(builder.timeOut * 1000L)
                        .setGid(builder.relationId).setToken(builder.token)
                        .setExtendsData(builder.extensions).build()
                parallelActivator.config(multiModeActivatorConfig)
                beaconDevices.forEach { bd ->
                    parallelActivator.appendDevice(bd)
                    logActiveStep(" appendDevice: uuid = ${bd.uuid}")
                }
                parallelActivator.addMultiModeParallelListener(BatchListener(this,builder))
                // Starts only after config, device appends and listener registration, so the
                // config and device list are already set when it begins.
                parallelActivator.startConfigWifi()
            }
        } else {
            builder.listener.onActiveError(
                buildErrorBean(
                    ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    "",
                    ThingDeviceActiveModeEnum.BLE_WIFI_BATCH
                )
            )
        }
    }
    /**
     * stop不会清除[ScanDeviceCache]的缓存
     */
    override fun stop() {
        " stopMultModeBatchActivateUseCase".logi("MultModeBatchActivateUseCase")
        parallelActivator.stopConfigWifi()
        proceedNext()
    }
    /**
     * An empty uuid removes nothing, but proceedNext still runs in both cases.
     */
    override fun stop(uuid: String) {
        if (!TextUtils.isEmpty(uuid)) {
            "[remove] stopMultModeBatchActivateUseCase   single stop uuid: $uuid".logi("MultModeBatchActivateUseCase")
            parallelActivator.removeDevice(uuid)
        }
        proceedNext()
    }

    /**
     * Only logs. The callback is never invoked.
     */
    override fun requestWifiList(
        requestBean: WifiInfoRequestBean,
        callback: IResultResponse<List<ThingActiveWifiInfoBean>>
    ) {
        "requestWifiList do nothing".logi("MultModeBatchActivateUseCase")
    }

    private class BatchListener(
        private val useCase: MultiModeBatchActivateUseCase,
        private val activeBuilder: ThingDeviceActiveBuilder
    ) : IMultiModeParallelListener {
        override fun onError(uuid: String?, code: String?, msg: String?) {
            useCase.logStep("onFailure:uuid = $uuid   code = $code  msg = $msg")
            // Each error is reported for its own uuid, and a null code becomes the string "null".
            // The password-error flag is always false here.
            activeBuilder.listener.onActiveError(
                useCase.buildErrorBean(
                    code.toString(),
                    msg,
                    ThingDeviceActiveModeEnum.BLE_WIFI_BATCH,
                    uuid,
                    false
                )
            )
        }
        override fun onStartConfig(s: String?) {
            useCase.logActiveStep("onStartConfig: deviceBean = $s")
        }
        override fun onSuccess(deviceBean: DeviceBean?) {
            // A null bean is dropped without any report to the listener.
            if (null == deviceBean) return
            useCase.logActiveStep("onSuccess: deviceBean = ${deviceBean.name}，uuid:${deviceBean.uuid}")
            activeBuilder.listener.onActiveSuccess(deviceBean)
        }
    }
}
