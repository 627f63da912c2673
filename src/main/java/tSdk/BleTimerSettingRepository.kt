/*
 * Extends the timer settings repository so Bluetooth devices get a working BLE manager and UTC
 * timer list; both overrides pass the call straight to the shared timer service given to the
 * constructor.
 */
package tSdk

import com.calverex.smart.android.ble.IThingBleManager
import com.calverex.smart.device.timer.bean.BleTimerUTCBean
import com.calverex.smart.timer.sdk.callback.IThingSmartResultCallback
import com.calverex.smart.timer.sdk.data.AbsTimerService

open class BleTimerSettingRepository(mService: AbsTimerService) : TimerSettingRepository(mService) {
    /**
     * BLE需要重写
     */
    override fun getBleManager(): IThingBleManager {
        return mService.bleManager
    }

    override fun getUTCTimerList(devId: String, circles: List<String>?, callback: IThingSmartResultCallback<BleTimerUTCBean>) {
        mService.getUTCTimerList(devId, circles, callback)
    }
}
