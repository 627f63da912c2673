/*
 * Receives BLE scan results through scanResponse and runs each one through discoverDevice on its
 * own main-dispatcher coroutine. The converted device data then becomes listener callbacks.
 * scannedDevices keeps the scan beans already reported, so a device whose id was seen before goes
 * to onThingDeviceLost instead of onThingDeviceFound.
 */
package unnamed

import com.calverex.smart.activator.core.kit.bean.ThingDiscoverDeviceData
import com.calverex.smart.activator.core.kit.constant.ThingDeviceBlueActiveTypeEnum
import com.calverex.smart.activator.core.kit.utils.logw
import com.calverex.smart.android.ble.api.BleScanResponse
import com.calverex.smart.android.ble.api.ScanDeviceBean
import com.calverex.smart.android.ble.api.ScanType
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Description : 蓝牙扫描管理类
 */
open class BlueScanManager {
    var scanTypes: MutableList<ScanType> = arrayListOf()
    var listener: DeviceFoundCallback? = null
    var virtualService: ActivatorBusiness =  ActivatorBusiness()
    /**
     * Grows by one bean for each first-seen result, and nothing in this class removes entries.
     */
    val scannedDevices =  ArrayList<ScanDeviceBean> ()
    companion object {
        private const val TAG = "BlueScanManager"

        /** One scan session per listener of a running scan use case. */
        val listeners = HashMap<DeviceFoundCallback, Any>()
    }

    var scanResponse: BleScanResponse = object : BleScanResponse {

        override fun onResult(scanDeviceData: ScanDeviceBean) {
            val resultCallBack: (ThingDiscoverDeviceData) -> Unit = callback@{
                // Unauthorised SIGMESH_SUB devices are dropped before the duplicate check, so they
                // are neither stored nor reported.
                if (!it.whetherHasAuth && it.deviceType == ThingDeviceBlueActiveTypeEnum.SIGMESH_SUB) {
                    logw("${it.deviceName}::${it.uniqueId}  not whetherHasAuth !!!", TAG)
                    return@callback
                }
                //判断 已存在列表是否包含传入device,如有就返回true，无返回false
                var exist = false
                // A bean with a null or empty id is never treated as a duplicate, so it is stored
                // again and reported as found on every result.
                if (scannedDevices.isNotEmpty() && !scanDeviceData.id.isNullOrEmpty()) {
                    for (device in scannedDevices) {
                        if (device.id == scanDeviceData.id) {
                            exist = true
                            break
                        }
                    }
                }
                if (!exist) {
                    //上报发现设备
                    scannedDevices.add(scanDeviceData)
                    listener?.onThingDeviceFound(it)
                } else {
                    listener?.onThingDeviceLost(it)
                }
            }
            // Each result gets a fresh scope on the Main dispatcher, and no Job is kept, so this
            // class never cancels these coroutines.
            CoroutineScope(CoroutineName("plugPlayScope") + Dispatchers.Main).launch {
                discoverDevice(scanDeviceData, resultCallBack)
            }
        }
    }
}
