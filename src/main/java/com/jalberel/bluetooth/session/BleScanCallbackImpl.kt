/*
 * Turns BLE scan results into Device objects and reports them to a scan callback. Each result must
 * have a scan record. Each service UUID it advertises is matched against the factories' configured
 * service UUIDs. The first matching factory builds a Device, and that factory's filter decides
 * whether the callback hears of it. A result that advertises several matching UUIDs can report the
 * device more than once.
 */
package com.jalberel.bluetooth.session

import android.annotation.SuppressLint
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.os.ParcelUuid
import com.jalberel.bluetooth.log.LoggerManager

@SuppressLint("MissingPermission")
internal class BleScanCallbackImpl(
    val factories:List<IDeviceFactory>,
    val callback: IDeviceScanCallback?) : ScanCallback() {
    private val logger = LoggerManager.getLogger()
    override fun onScanResult(callbackType: Int, result: ScanResult) {
        // With no callback nothing can be reported, so results are dropped before any work is
        // done.
        if (callback == null) {
            return
        }
        if (null == result.scanRecord) {
            return
        }
        // device name and address are read for the log entry
        result.device.name
        result.device.address
        logger.log()
        // orEmpty makes a record that has no service UUIDs run zero iterations.
        for (uuid: ParcelUuid in result.scanRecord!!.serviceUuids.orEmpty()) {
            // find returns the first factory in list order whose config lists this UUID, so when
            // two factories share a UUID the earlier one wins.
            var factory = factories.find {
                val match = it.config.serviceUuids.contains(uuid)
                return@find match
            }
            if(factory!=null){
                val device = factory.createDevice(result)
                if(factory.config.filter.accept(device)){
                    callback?.onDeviceFound(device)
                    result.device.name
                    result.device.address
                    logger.log()
                }
            }
        }
    }

    override fun onScanFailed(errorCode: Int) {
        LoggerManager.getLogger()
    }



}
