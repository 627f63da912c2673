/*
 * Runs a shared Bluetooth LE scan on behalf of this use case and forwards found and lost devices
 * to the inner scan callback. startScan registers this instance's callback in the shared
 * BlueScanManager.listeners map, reusing or creating a session, and adds the session's
 * scanResponse to the shared BleScanManager.scanResponses list. The shared BleScanManager state
 * (operator, scanDuration, lastScanStartTime) belongs to every session, so a real scan starts only
 * when none is running or the new timeout outlasts the running one. stopScan undoes that
 * registration, and the real scan stops only when the last scanResponse is gone.
 */
package unnamed

import com.calverex.sdk.core.PluginManager
import com.calverex.smart.activator.core.kit.bean.ThingDiscoverDeviceData
import com.calverex.smart.activator.core.kit.utils.logd
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.android.ble.api.LeScanSetting
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.interior.api.IThingBlePlugin

class BleScanUseCase : ScanBase() {
    /**
     * Acts as this use case's key in BlueScanManager.listeners, so startScan and stopScan find the
     * same session because they use the same object.
     */
    private val deviceFoundCallback = object : DeviceFoundCallback() {
        override fun onThingDeviceFound(deviceBean: ThingDiscoverDeviceData) {
            mScanInnerCallback.onDeviceDiscovered(deviceBean)
        }

        override fun onThingDeviceLost(deviceBean: ThingDiscoverDeviceData) {
            mScanInnerCallback.onDeviceLost(deviceBean)
        }

    }

    override fun startScan() {
        val blueToothScanTypeList = mScanBuilder.blueToothScanTypeList
        // With no scan types nothing is registered or started, and the session map is left
        // untouched.
        if (blueToothScanTypeList.isNullOrEmpty()) {
            "blueToothScanTypeList is null!!!".loge()
            return
        }
        val  l:DeviceFoundCallback = deviceFoundCallback
        var session:BlueScanManager? = null
        val listeners = BlueScanManager.listeners
        // A repeated startScan reuses the existing session, so only its scan types and listener
        // are overwritten.
        if (listeners[l] == null) {
            session = BlueScanManager()
            listeners[l] = session
            L.d("BlueScanOperator", "new one : $listeners")
        } else {
            session = listeners[l] as BlueScanManager;
        }
        val scanTypes = mScanBuilder.blueToothScanTypeList
        val millisTimeout = mScanBuilder.millisTimeout
        val listener = deviceFoundCallback
        if (scanTypes.isNullOrEmpty()) {
            return
        }
        session.scanTypes = scanTypes.toMutableList()
        session.listener = listener
        L.d("BlueScanManager", "------------- startBlueScan --------------")

        val scanHelper = BleScanManager

        val builder = LeScanSetting.Builder()
        //设置将搜到的设备添加到队列后，不对设备去重
        builder.setRepeatFilter(false)
        // The timeout never goes below 60000 ms: a requested 30000 becomes 60000, while 90000
        // stays 90000.
        builder.setTimeout(if (millisTimeout < 60000) 60000 else millisTimeout)
        session.scanTypes.forEach { builder.addScanType(it) }
        L.d("BlueScanManager", "scanType List : ${session.scanTypes.size}")

        val setting = builder.build()
        val scanResponse = session.scanResponse
        // The shared list holds one scanResponse per active session, and stopScan uses its
        // emptiness to decide whether to stop the real scan.
        if (!scanHelper.scanResponses.contains(scanResponse)) {
            scanHelper.scanResponses.add(scanResponse)
        }

        // The scan restarts only if none is timed (duration 0) or the new timeout exceeds the time
        // left. For example, a 60000 ms scan begun 20000 ms ago has 40000 ms left, so a 60000 ms
        // request restarts it with a fresh start time, while a request made at the start (60000
        // left) does not.
        if (scanHelper.scanDuration == 0L || setting.timeout > scanHelper.scanDuration
            - (System.currentTimeMillis() - scanHelper.lastScanStartTime)
        ) {
            scanHelper.scanDuration = setting.timeout
            scanHelper.lastScanStartTime = System.currentTimeMillis()

            // The operator is fetched from the BLE plugin service only once and then cached. If
            // the plugin is absent, no scan starts even though the duration and start time were
            // already updated.
            if (scanHelper.bleOperator == null) {
                scanHelper.bleOperator =
                    PluginManager.service<IThingBlePlugin?>(
                        IThingBlePlugin::class.java
                    )?.getThingBleOperator()
            }
            if (scanHelper.bleOperator != null) {
                scanHelper.bleOperator?.startLeScan(
                    setting,
                    scanHelper.scanCallback
                )
            }
        }
    }

    override fun stopScan() {
        "stop actl scan !!".logd()
        var session:BlueScanManager? = null
        val  l:DeviceFoundCallback = deviceFoundCallback
        val listeners = BlueScanManager.listeners
        // A stop without a matching startScan logs and returns, leaving the shared scan state
        // unchanged.
        if (listeners[l] != null) {
            val removeSession = listeners.remove(l) as BlueScanManager
            session = removeSession;
        } else {
            L.d("BlueScanOperator", "clear failure !")
            return
        }
        val scanResponse = session.scanResponse
        val scannedDevices = BleScanManager.scanResponses
        if (!scannedDevices.isNullOrEmpty() && scanResponse != null) {
            scannedDevices.remove(scanResponse)
            //没人需要扫描设备了，才真正停止扫描流程
            if (scannedDevices.isEmpty()) {
                // Resetting the duration and start time to 0 makes the next startScan always begin
                // a new real scan.
                BleScanManager.bleOperator?.stopLeScan()
                BleScanManager.lastScanStartTime = 0L
                BleScanManager.scanDuration = 0L
            }
        }
        L.d("BlueScanManager", "------------- stopBlueScan --------------")
        // The session's found devices, virtual service and scan types are cleared even when other
        // sessions keep the real scan running.
        session.scannedDevices?.apply {
            clear()
            L.d("BlueScanManager", "------------- clearData --------------")
        }
        session.virtualService?.onDestroy()
        session.scannedDevices.clear()
        session.scanTypes.clear()

        L.d("BlueScanOperator", "clear success : $listeners")
    }
}
