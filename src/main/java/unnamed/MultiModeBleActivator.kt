/*
 * Activates several multi-mode BLE devices in parallel through one activator from the core kit.
 * start resolves the requested search beans to cached scan beans and checks them and the relation
 * id. Inside getOrCreateToken it then configures the activator, attaches multiModeListener,
 * appends every bean and starts configuration. multiModeListener forwards results to the builder's
 * listener saved during start. resumeActive and stop(uuid) add or remove single devices on the
 * same activator, while stop ends the whole run and clears the collected beans.
 */
package unnamed

import android.text.TextUtils
import com.calverex.smart.activator.core.kit.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.active.resumeactive.IDeviceActiveResumeExt
import com.calverex.smart.activator.core.kit.active.resumeactive.IDeviceActiveStopExt
import com.calverex.smart.activator.core.kit.active.resumeactive.ThingResumeActiveBuilder
import com.calverex.smart.activator.core.kit.bean.ThingActiveWifiInfoBean
import com.calverex.smart.activator.core.kit.bean.WifiInfoRequestBean
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveErrorCode
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.listener.IResultResponse
import com.calverex.smart.activator.core.kit.listener.IThingDeviceActiveListener
import com.calverex.smart.activator.core.kit.utils.logw
import com.calverex.smart.android.ble.api.ConfigErrorBean
import com.calverex.smart.android.ble.api.ScanDeviceBean
import com.calverex.smart.sdk.api.IMultiModeParallelExtListener
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.MultiModeActivatorConfig

/**
 * Description : 多模蓝牙设备激活
 */
class MultiModeBleActivator : BaseActiveUseCase(), IDeviceActiveResumeExt, IDeviceActiveStopExt {
    private var listener: IThingDeviceActiveListener? = null
    /**
     * Unlike start, this neither configures nor starts the activator; it only appends beans found
     * in ScanDeviceCache.
     */
    override fun resumeActive(builder: ThingResumeActiveBuilder) {
        // A cache miss skips only that bean, so beans after an unknown one are still
        // appended.
        builder.discoverDeviceList?.forEach { bean ->
            (ScanDeviceCache.getDiscoverData(bean))?.also { data ->
                logActiveStep("resumeActive appendDevice: deivceName = ${data.deviceName} , uuid = ${data.scanDeviceBean?.uuid}")
                activator?.appendDevice(data.scanDeviceBean)
            } ?: return@forEach
        }
    }

    override fun start(builder: ThingDeviceActiveBuilder) {
        // A null search list fails at once with INVALID_PARAMETER, before any cache lookup.
        builder.meshSearchBeans ?: return builder.listener.onActiveError(buildErrorBean(
                ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode, "", ThingDeviceActiveModeEnum.MULT_BLE)
        )
        // Beans missing from ScanDeviceCache, or cached without a scan bean, are skipped silently;
        // only the rest reach scanDevices.
        builder.meshSearchBeans.forEach { bean ->
            ScanDeviceCache.getDiscoverData(bean)?.also { data ->
                data.scanDeviceBean?.also { scanDeviceBean ->
                    scanDevices.add(scanDeviceBean)
                    logActiveStep("prepare Active  beacon device: ${scanDeviceBean.uuid}")
                }
            }
        }
        // Fails when nothing could be resolved or relationId is zero or negative; for example, two
        // unknown beans leave the list empty and give an error.
        if (scanDevices.isEmpty() || builder.relationId <= 0L) {
            builder.listener.onActiveError(buildErrorBean(
                    ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode, "", ThingDeviceActiveModeEnum.MULT_BLE))
            return
        }

        getOrCreateToken(builder, ThingDeviceActiveModeEnum.MULT_BLE){
            // Saved before the activator starts, so multiModeListener already has a target for its
            // first callback.
            this.listener = builder.listener
            // builder.timeOut is multiplied by 1000 before it reaches the config, so 120 becomes
            // 120000.
            val config = MultiModeActivatorConfig.Builder()
                    .setTimeout(builder.timeOut * 1000L)
                    .setToken(builder.token)
                    .setGid(builder.relationId)
                    .setExtendsData(builder.extensions)
                    .build()
            activator.config(config)
            // The listener and every device are attached before startConfigWifi, so the run starts
            // with the full device set.
            activator.addMultiModeParallelListener(multiModeListener)
            scanDevices.forEach { scanDeviceBean ->
                activator.appendDevice(scanDeviceBean)
                logActiveStep("appendDevice: uuid = ${scanDeviceBean.uuid}")
            }
            activator.startConfigWifi()
        }

    }

    override fun stop() {
        // Stops the whole parallel run and empties scanDevices so a later start collects afresh,
        // then calls proceedNext.
        logActiveStep("stop")
        activator.stopConfigWifi()
        scanDevices.clear()
        proceedNext()
    }

    override fun stop(uuid: String) {
        // Removes only the device with this uuid; the rest of the run keeps going and proceedNext
        // is not called.
        logActiveStep("stop --- : uuid = $uuid")
        activator.removeDevice(uuid)
    }

    private val activator = ThingActivatorDeviceCoreKit.getActivator().newMultiModeParallelActivator()
    private val scanDevices = arrayListOf<ScanDeviceBean>()
    private val multiModeListener = object: IMultiModeParallelExtListener {
        override fun onError(uuid: String?,errorCode: String?, errorMsg: String?, handler: Any?) {
            logStep("onFailure:uuid=$uuid code = $errorCode  msg = $errorMsg , handler = $handler")
            // A ConfigErrorBean that buildLimitBean turns into a non-null bean is reported as a
            // limit and ends the callback; any other error falls through to onActiveError.
            if (handler is ConfigErrorBean) {
                buildLimitBean(handler, uuid, ThingDeviceActiveModeEnum.MULT_BLE)?.apply {
                    logw("respBean = $this")
                    listener?.onActiveLimited(this)
                    return
                }
            }
            // errorCode.toString() gives the text "null" for a null code, and both the comparison
            // and the reported code use that text.
            val isPasswordErr = TextUtils.equals(errorCode.toString(), ThingDeviceActiveErrorCode.WIFI_PASSWORD_ERROR.errorCode)
            listener?.onActiveError(buildErrorBean(errorCode.toString(), errorMsg, ThingDeviceActiveModeEnum.MULT_BLE, uuid, isPasswordErr))
        }

        override fun onStartConfig(uuid: String?) {
            logActiveStep("onStartConfig : uuid = $uuid")
        }

        override fun onSuccess(deviceBean: DeviceBean?) {
            logActiveStep("onSuccess: deviceBean = ${deviceBean?.name}")
            listener?.onActiveSuccess(deviceBean!!)
        }
    }

    override fun requestWifiList(requestBean: WifiInfoRequestBean, callback: IResultResponse<MutableList<ThingActiveWifiInfoBean>>) {
        logActiveStep("not realize ...")
    }
}
