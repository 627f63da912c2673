/*
 * Runs Bluetooth QR-code activation for one BLE device. start checks the builder's uuid and
 * relationId, then sends a repeat-check request. RepeatCheckListener runs the block passed to it
 * when that request fails or when the body has no "errorMsg". The block starts an LE scan and
 * schedules a SwitchRunnable every second on the single-thread scheduler. stop ends the scan and
 * the activator for the stored uuid, shuts the scheduler down and calls proceedNext. The callbacks
 * get this instance and read uuid and the timeout fields from it.
 */
package unnamed

import android.text.TextUtils
import app.bluetooth.receiver.TextJoiner
import com.calverex.smart.activator.core.kit.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveErrorCode
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.network.ActivatorNetworkApiVersionManager
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.ble.api.LeScanSetting
import com.calverex.smart.android.ble.api.ScanType
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class BtQrCodeActivator : BaseActiveUseCase() {

    var uuid: String? = null
    var relationId: Long = 0
    /**
     * Holds the same timeout as timeOutSeconds, in milliseconds. start sets both from
     * builder.timeOut, so 30 gives 30_000 ms and 30 s.
     */
    var timeOutMillis: Long = 120_000L
    var timeOutSeconds: Long = 120L
    var helper = ProductInfoBusiness()
    /**
     * stop shuts this single-thread executor down, and a shut-down executor rejects any new task.
     */
    val scheduler = Executors.newScheduledThreadPool(1)

    override fun start(builder: ThingDeviceActiveBuilder) {
        uuid = builder.uuid
        timeOutMillis = (builder.timeOut * 1_000).toLong()
        timeOutSeconds = builder.timeOut.toLong()
        // An empty or null uuid, or a relationId of zero or less, reports INVALID_PARAMETER with
        // an empty message and returns before any request or scan. In that case relationId keeps
        // its old value.
        if (TextUtils.isEmpty(uuid) || builder.relationId <= 0) {
            builder.listener.onActiveError(
                buildErrorBean(
                    ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    "",
                    ThingDeviceActiveModeEnum.SINGLE_BLE
                )
            )
            return
        }
        relationId = builder.relationId
        val listener = RepeatCheckListener(
            {
                val uuid = builder.uuid
                val mac = builder.mac
                val listener = builder.listener
                // The scan looks for both SINGLE_QR and SINGLE devices and times out after
                // timeOutMillis.
                val leScanSetting = LeScanSetting.Builder().setTimeout(timeOutMillis)
                    .addScanType(ScanType.SINGLE_QR).addScanType(ScanType.SINGLE).build()
                ThingActivatorDeviceCoreKit.getBleOperator().startLeScan(
                    leScanSetting, LeScanCallback(this@BtQrCodeActivator, uuid, mac, listener)
                )
                val switchRunnable = SwitchRunnable(
                    this@BtQrCodeActivator, builder.listener,
                    0
                )
                // The first run is immediate, then it repeats every 1000 ms until stop shuts the
                // scheduler down.
                scheduler.scheduleAtFixedRate(
                    switchRunnable, 0, 1000, TimeUnit.MILLISECONDS
                )
            },
            builder.listener,
            this@BtQrCodeActivator
        )
        // The repeat check is sent first. Scanning starts only when RepeatCheckListener invokes
        // the block above.
        helper.productApi.asyncRequest(
            ApiParams(
                ActivatorNetworkApiVersionManager.checkQRCodeSingleBleDeviceRepeat.first,
                ActivatorNetworkApiVersionManager.checkQRCodeSingleBleDeviceRepeat.second
            ).apply {
                TextJoiner.putIdParams(relationId, this, "curGid", "uuid", builder.uuid)
            },
            String::class.java,
            listener
        )
    }

    override fun stop() {
        logActiveStep("stop")
        // The scan and the activator are stopped only if start recorded a non-empty uuid. The
        // scheduler shutdown and proceedNext run in every case.
        if (!TextUtils.isEmpty(uuid)) {
            ThingActivatorDeviceCoreKit.getBleOperator().stopLeScan()
            ThingActivatorDeviceCoreKit.getActivator().newBleActivator().stopActivator(uuid)
        }
        scheduler.shutdown()
        proceedNext()
    }
}
