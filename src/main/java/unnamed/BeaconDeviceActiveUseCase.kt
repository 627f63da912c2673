/*
 * Gathers cached scan records for the requested beacon devices, starts one batch BLE beacon
 * activation for the home, and forwards each device's success, failure or limit result to the
 * builder's listener. The scanDevices list links the two halves: start() fills it, and stop()
 * walks it to stop each device by uuid before calling proceedNext(). onFinish casts the listener
 * to IThingMeshDeviceActiveListener, so callers must pass a listener of that type or the cast
 * throws.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.calverex.smart.activator.core.kit.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.active.resumeactive.IDeviceActiveStopExt
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.listener.IThingMeshDeviceActiveListener
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.core.kit.utils.logw
import com.calverex.smart.android.ble.api.ActivateBLEDeviceListener
import com.calverex.smart.android.ble.api.ScanDeviceBean
import com.calverex.smart.android.ble.bean.BatchBeaconActivatorBean
import com.calverex.smart.sdk.bean.DeviceBean

class BeaconDeviceActiveUseCase : BaseActiveUseCase(), IDeviceActiveStopExt {

    /**
     * Holds only the entries whose cached discover data has a non-null scanDeviceBean; stop()
     * reads it to know which uuids to stop.
     */
    var scanDevices = ArrayList<ScanDeviceBean>()

    override fun start(builder: ThingDeviceActiveBuilder) {
        builder.meshSearchBeans.forEach {
            // A cache miss skips only this item; the other devices are still collected.
            val beaconDiscoverBean = ScanDeviceCache.instance.getDiscoverData(it) ?: return@forEach
            val scanDeviceBean = beaconDiscoverBean.scanDeviceBean
            if (scanDeviceBean != null) {
                scanDevices.add(scanDeviceBean)
                logi("prepare Active  beacon device: ${scanDeviceBean.uuid}", TAG)
            }
        }

        // 1. Setup Params
        val batchBuilder = BatchBeaconActivatorBean.Builder()
            .setHomeId(builder.relationId)
            .setTimeout(builder.timeOut * 1000)
            .setScanDeviceList(scanDevices.toMutableList())

        val beaconActiveBean = batchBuilder.build()

        // 2. Start
        ThingActivatorDeviceCoreKit.activator.newBleActivator()
            .startBeaconActivator(beaconActiveBean, object : ActivateBLEDeviceListener {
                override fun onActivateFail(uuid: String?, code: String?, msg: String?) {
                    logStep("onActiveError: uuid$uuid,code = $code  msg = $msg ")
                    // Code "132" marks a limited activation: msg is parsed as JSON into a limit
                    // bean tagged BEACON, and if parsing yields null no callback is made at all.
                    if (CODE_DEVICE_LIMITED == code) {
                        // Logic for limited
                        val bean = JSON.parseObject(msg, ThingDeviceActiveLimitBean::class.java)
                        if (bean != null) {
                            bean.mode = ThingDeviceActiveModeEnum.BEACON
                            builder.listener.onActiveLimited(bean)
                        }
                    } else {
                        // A null code becomes the string "null" through toString(), so the error
                        // bean always gets a non-null code.
                        builder.listener.onActiveError(
                            buildErrorBean(
                                code.toString(),
                                msg,
                                ThingDeviceActiveModeEnum.BEACON,
                                uuid
                            )
                        )
                    }
                }

                override fun onActivateSuccess(uuid: String?, bean: DeviceBean?) {
                    // A success without a DeviceBean is dropped without any listener callback.
                    if (bean == null) {
                        return
                    }
                    logActiveStep("onSuccess: deviceBean = ${bean.name}" )
                    bean.let {
                        // The listener receives the result of copyDeviceBeanWithUuid with the
                        // callback's uuid, not the bean passed in.
                        val copy = copyDeviceBeanWithUuid(it, uuid)
                        builder.listener.onActiveSuccess(copy)
                    }
                }

                override fun onFinish() {
                    logw("onFinish:  ", TAG)
                    (builder.listener as IThingMeshDeviceActiveListener).onFinish()
                }
            })
    }

    override fun stop(uuid: String) {
        // An empty or null uuid is ignored, so no stop request is sent.
        if (TextUtils.isEmpty(uuid)) return
        logActiveStep("stop  beacon device: $uuid")
        ThingActivatorDeviceCoreKit.activator.newBleActivator().stopActivator(uuid)
    }

    override fun stop() {  // 子类自己实现
        logActiveStep("stop")
        // Each collected device is stopped separately by uuid; proceedNext() runs afterward even
        // when the list is empty.
        if (scanDevices.isNotEmpty()) {
            scanDevices.forEach {
                logi("stop one device: ${it.uuid}", TAG)
                ThingActivatorDeviceCoreKit.activator.newBleActivator().stopActivator(it.uuid)
            }
        }
        proceedNext()
    }

    companion object {
        private const val TAG = "BeaconDeviceActiveUseCase"

        // Error code reported when the device activation is limited
        private const val CODE_DEVICE_LIMITED = "132"
    }
}
