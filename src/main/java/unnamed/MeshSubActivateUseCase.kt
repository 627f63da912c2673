/*
 * Activates a batch of BLE mesh sub-devices into the builder's current mesh in MESH_SUB mode.
 * start validates the builder, parses each scan bean's cached discovery data into a
 * SearchDeviceBean, sizes a timeout from the device count and starts one IThingBlueMeshActivator
 * for the whole batch. The anonymous listener forwards per-device success and error to
 * builder.listener and passes onFinish on through the mesh listener interface. The activator is
 * kept in a field so both the error path and stop can halt it.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.calverex.smart.activator.core.kit.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveErrorBean
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveErrorCode
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.listener.IThingMeshDeviceActiveListener
import com.calverex.smart.android.blemesh.api.IThingBlueMeshActivatorListener
import com.calverex.smart.android.blemesh.bean.SearchDeviceBean
import com.calverex.smart.android.blemesh.builder.ThingBlueMeshActivatorBuilder
import com.calverex.smart.sdk.api.bluemesh.IThingBlueMeshActivator
import com.calverex.smart.sdk.bean.DeviceBean

class MeshSubActivateUseCase : BaseActiveUseCase() {

    var activator: IThingBlueMeshActivator? = null

    /**
     * Filled by start and handed whole to the mesh activator builder.
     */
    var searchDeviceBeans: ArrayList<SearchDeviceBean> = ArrayList<SearchDeviceBean>()

    override fun start(builder: ThingDeviceActiveBuilder) {
        // Start needs a non-empty list of scan beans and a current mesh bean to join.
        if (builder.meshSearchBeans == null || builder.meshSearchBeans.isEmpty()
            || builder.getCurrentMeshBean() == null
        ) {
            builder.listener.onActiveError(
                buildErrorBean(
                    ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    "",
                    ThingDeviceActiveModeEnum.MESH_SUB
                )
            )
            return
        }
        for (thingActivatorScanDeviceBean: ThingActivatorScanDeviceBean in builder.meshSearchBeans) {
            // A scan bean with no cached discovery data is skipped; the others are still collected.
            val deviceDiscoveryModel = ScanDeviceCache
                .getDiscoverData(thingActivatorScanDeviceBean)
                ?: continue
            // The cached scanDeviceBean.data is a JSON string that fastjson parses into a
            // SearchDeviceBean.
            searchDeviceBeans.add(
                JSON.parseObject(
                    deviceDiscoveryModel.scanDeviceBean?.data,
                    SearchDeviceBean::class.java
                )
            )
        }
        // Extra time for every device beyond the first five
        val timeout = if (searchDeviceBeans.size <= 5) {
            100
        } else {
            100 + (searchDeviceBeans.size - 5) * 15
        }
        // One timeout, one version string and one mesh bean apply to every device in the batch.
        val blueMeshActivatorBuilder: ThingBlueMeshActivatorBuilder =
            ThingBlueMeshActivatorBuilder().setSearchDeviceBeans(searchDeviceBeans)
                .setVersion("1.0")
                .setTimeOut(timeout)
                .setBlueMeshBean(builder.getCurrentMeshBean())
                .setThingBlueMeshActivatorListener(object : IThingBlueMeshActivatorListener {
                    override fun onError(mac: String, errorCode: String, errorMsg: String) {
                        logStep("onError: mac=" + mac + ",code = " + errorCode + "  msg = " + errorMsg + " ")
                        val errorBean =
                            ThingDeviceActiveErrorBean()
                        errorBean.id = mac
                        errorBean.errMsg = errorMsg
                        errorBean.mode = ThingDeviceActiveModeEnum.MESH_SUB
                        // This branch reports BUSINESS_NETWORK_ERROR even when mac is empty,
                        // unlike the per-device codes below.
                        if (errorCode == "103") { // stops the whole activation
                            activator?.stopActivator()
                            errorBean.errCode =
                                ThingDeviceActiveErrorCode.BUSINESS_NETWORK_ERROR.errorCode
                        } else {
                            // Any other error without a mac cannot be tied to a device, so it is
                            // not reported.
                            if (TextUtils.isEmpty(mac)) {
                                return
                            }
                            // 20019 becomes MESH_FAILURE_CAN_RETRY with canRetry set; any other
                            // code is passed through unchanged.
                            if (errorCode == "20019") {
                                errorBean.errCode =
                                    ThingDeviceActiveErrorCode.MESH_FAILURE_CAN_RETRY.errorCode
                                errorBean.canRetry = true
                            } else {
                                errorBean.errCode = errorCode
                            }
                        }
                        builder.listener.onActiveError(errorBean)
                    }

                    override fun onSuccess(mac: String, deviceBean: DeviceBean) {
                        logActiveStep("onSuccess: deviceBean = " + deviceBean.name)
                        // Successes arrive one device at a time, so the listener can see several
                        // of them before onFinish.
                        builder.listener.onActiveSuccess(deviceBean)
                    }

                    // The builder's listener must implement IThingMeshDeviceActiveListener here,
                    // or this cast throws ClassCastException.
                    override fun onFinish() {
                        (builder.listener as IThingMeshDeviceActiveListener).onFinish()
                    }
                })
        // Stored before startActivator so that the 103 error path and stop can both reach it.
        this.activator =
            ThingActivatorDeviceCoreKit.getBlueMeshConfig().newActivator(blueMeshActivatorBuilder)
        this.activator?.startActivator()
    }

    override fun stop() {
        logActiveStep("stop")
        // Without an activator this call is skipped; proceedNext runs either way.
        activator?.stopActivator()
        proceedNext()
    }
}
