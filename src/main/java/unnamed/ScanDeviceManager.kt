/*
 * Runs one scan session at a time across several kinds of scanner. startScan stops any earlier
 * session, then creates one scanner per requested type and gives each the shared builder and one
 * ScanCallbackHandler. It then starts the scanners and posts a timeout on the main thread; stop or
 * that timeout tears everything down. The state field guards stopScanType, and mScanKey is set by
 * startScan before the timeout or stopScanType read it.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanKey
import com.calverex.smart.activator.core.kit.constant.ThingActivatorScanType
import com.calverex.smart.activator.core.kit.utils.logd
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.core.kit.utils.loge

internal class ScanDeviceManager {

    /**
     * Keyed by scan type, so at most one scanner per type is live; values are cast to ScanBase
     * when used.
     */
    val scanners = mutableMapOf<ThingActivatorScanType, Any>()

    private var innerCallback: ScanCallbackHandler? = null

    lateinit var mScanKey: ThingActivatorScanKey

    @Volatile
    private var state =ScanState.READY

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Runs on the main looper after millisTimeout. stop removes this same task, so a stop or
     * restart before then cancels it.
     */
    private val timeoutTask = Runnable {
        stop()
        // The session's time is up: its caller hears that the scan has finished.
        mScanKey.scanCallback.scanFinish()
    }

    /**
     * Calling stop first cancels the old timeout and stops and drops the old scanners before the
     * new key replaces mScanKey.
     */
    fun startScan(scanKey: ThingActivatorScanKey) {
        // 如果已经在扫描，先停止现有的扫描
        this.stop()

        this.mScanKey = scanKey

        logi("startScan --- scanKey = $scanKey", "ScanDeviceManager")

        state = ScanState.RUNNING

        // 根据扫描key构建扫描策略

        scanKey.scanBuilder.scanTypeList.forEach {
            // A type listed twice replaces the earlier instance, so only one scanner of that type
            // is started. Types not matched here are ignored.
            when (it) {
                ThingActivatorScanType.EZ -> scanners.put(ThingActivatorScanType.EZ, EzActivator())
                ThingActivatorScanType.FREE_PWD -> {
                    scanners.put(
                        ThingActivatorScanType.FREE_PWD,
                        FreePwdActivator()
                    )
                }

                ThingActivatorScanType.BLUETOOTH -> scanners.put(
                    ThingActivatorScanType.BLUETOOTH,
                    BleScanUseCase()
                )

                ThingActivatorScanType.LOCAL_GATEWAY -> scanners.put(
                    ThingActivatorScanType.LOCAL_GATEWAY,
                    GwSearchScanner()
                )

                ThingActivatorScanType.GW_ROUTER -> scanners.put(
                    ThingActivatorScanType.GW_ROUTER,
                    GwRouterActivator()
                )

                ThingActivatorScanType.LIGHTNING -> {
                    scanners.put(ThingActivatorScanType.LIGHTNING, LightningScanUsecase())
                }

                ThingActivatorScanType.SUB -> scanners.put(
                    ThingActivatorScanType.SUB, SubDeviceScanner()
                )

                ThingActivatorScanType.MATTER -> scanners.put(
                    ThingActivatorScanType.MATTER, MatterDiscoveryScanner()
                )

                else -> {}
            }
        }

        // One handler is shared by every scanner in this session, and stop clears its scanDevices.
        innerCallback =  ScanCallbackHandler(scanKey, scanKey.scanCallback)


        scanners.values.forEach {
            (it as ScanBase).let { scanner->
                val builder = scanKey.scanBuilder
                val callback = innerCallback!!
                logd("startScan$builder", scanner.javaClass.simpleName)
                scanner.mScanInnerCallback = callback
                scanner.mScanBuilder = builder
                if (scanner.mScanBuilder == null) {
                    loge("scanInnerCallback == null or scanBuilder == null !!!", scanner.javaClass.simpleName)
                }
                scanner.startScan()

            }
        }

        // The timeout is posted only after every scanner has started. With millisTimeout 60000,
        // the session ends a minute later unless it is stopped first.
        handler.postDelayed(timeoutTask,scanKey.scanBuilder.millisTimeout)
    }

    /**
     * 停止特定类型的扫描
     */
    fun stopScanType(scanType: ThingActivatorScanType) {
        // Before the first startScan the state is READY, so this returns before the uninitialized
        // mScanKey is read.
        if (state != ScanState.RUNNING) {
            logi("this scanManager isnot in scanning")
            return
        }
        // A type outside the session's list is only logged. The removal and stop below still run,
        // and they find nothing when no scanner of that type exists.
        if (!mScanKey.scanBuilder.scanTypeList.contains(scanType)){
            loge("current scanmanager isnot support this type")
        }
        (scanners.remove(scanType) as ScanBase?)?.stopScan()
    }

    fun stop(){
        // A stop from READY leaves the state READY; only a running session moves to STOP.
        if (state == ScanState.RUNNING) {
            state = ScanState.STOP
        }
        scanners.values.forEach {
            (it as ScanBase).stopScan()
        }
        scanners.clear()

        handler.removeCallbacks(timeoutTask)

        innerCallback?.scanDevices?.clear()
    }

    enum class ScanState {
        // 就绪状态
        READY,
        // 扫描中状态
        RUNNING,
        // 停止扫描状态
        STOP
    }
}
