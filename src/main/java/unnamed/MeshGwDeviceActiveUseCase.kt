/*
 * Activates one mesh gateway device over Wi-Fi. It reads the cached scan record's raw data, parses
 * it into a SearchDeviceBean, and starts a blue-mesh Wi-Fi activator for the current mesh and
 * home. Successes are collected locally and forwarded at once; onFinish reports error "1006" if
 * none succeeded, then signals finish through the listener cast to IThingMeshDeviceActiveListener.
 * The activator field links start() to stop().
 */
package unnamed

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.calverex.smart.activator.core.kit.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveErrorCode
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.listener.IThingMeshDeviceActiveListener
import com.calverex.smart.android.blemesh.bean.SearchDeviceBean
import com.calverex.smart.android.blemesh.builder.ThingBlueMeshActivatorBuilder
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.sdk.api.bluemesh.IThingBlueMeshActivator
import com.calverex.smart.android.blemesh.api.IThingBlueMeshActivatorListener
import com.calverex.smart.sdk.bean.DeviceBean

class MeshGwDeviceActiveUseCase : BaseActiveUseCase() {

    /**
     * Stays null until start() passes validation; stop() uses it to halt the run.
     */
    var activator: IThingBlueMeshActivator? = null

    override fun start(builder: ThingDeviceActiveBuilder) {

        val sdmDiscoverBean =
            builder.thingActivatorScanDeviceBean?.let {
                ScanDeviceCache.instance.getDiscoverData(it)
            }
        // The raw data string is later parsed as JSON into the SearchDeviceBean list.
        val deviceDb = sdmDiscoverBean?.scanDeviceBean?.data

        // A missing ssid, a missing scan bean or cache entry (which leaves deviceDb empty), or no
        // currentMeshBean all report INVALID_PARAMETER and stop here.
        if (TextUtils.isEmpty(builder.ssid) || TextUtils.isEmpty(deviceDb)
            || null == builder.currentMeshBean
        ) {
            L.e(TAG, "meshBean or ssid  is empty!")
            builder.listener.onActiveError(
                buildErrorBean(
                    ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    "",
                    ThingDeviceActiveModeEnum.MESH_GW
                )
            )
            return
        }

        logActiveStep("")

        val meshBean = builder.currentMeshBean!!
        val deviceBeanList = mutableListOf<DeviceBean>()

        // 1. Setup Builder
        val activatorBuilder = ThingBlueMeshActivatorBuilder()
            .setWifiSsid(builder.ssid)
            .setWifiPassword(builder.password)
            .setVersion("2.2")
            .setSearchDeviceBeans(mutableListOf(JSON.parseObject(deviceDb, SearchDeviceBean::class.java)))
            .setBlueMeshBean(meshBean)
            .setHomeId(builder.relationId)
            .setThingBlueMeshActivatorListener(object : IThingBlueMeshActivatorListener {
                // Per-device errors are only logged; a failed run reaches the listener through
                // onFinish as error 1006.
                override fun onError(mac: String, errorCode: String, errorMsg: String) {
                    logStep("mac = $mac , code = $errorCode,errorMsg = $errorMsg")
                }

                override fun onSuccess(mac: String, devBean: DeviceBean) {
                    logActiveStep("onSuccess:mac = $mac , deviceBean = ${devBean.name}")
                    // Recorded so onFinish can tell whether any device was bound.
                    deviceBeanList.add(devBean)
                    builder.listener.onActiveSuccess(devBean)
                }

                override fun onFinish() {
                    logActiveStep("onFinish")
                    // For example, if the single device only hits onError, the list stays empty,
                    // so onActiveError with 1006 comes before onFinish; after any success only
                    // onFinish is called.
                    if (deviceBeanList.size == 0) {
                        builder.listener.onActiveError(
                            buildErrorBean(
                                "1006",
                                "there is no device bind success",
                                ThingDeviceActiveModeEnum.MESH_GW
                            )
                        )
                    }
                    (builder.listener as IThingMeshDeviceActiveListener).onFinish()
                }
            })

        activator = ThingActivatorDeviceCoreKit.blueMeshConfig
            .newWifiActivator(activatorBuilder)
        activator?.startActivator()
    }

    override fun stop() {
        logActiveStep("stop")
        // Does nothing if start() returned before creating the activator; proceedNext() runs
        // either way.
        activator?.stopActivator()
        proceedNext()
    }

    companion object {
        private const val TAG = "MeshGwDeviceActiveUseCase"
    }
}
