/*
 * Builds on TimerRepository2, which fixes a group or a device as the timer target, and adds the
 * two Bluetooth hooks: the BLE manager comes from the shared service, and UTC timer list requests
 * go to the service with the device id and ids unchanged.
 */
package tSdk

import com.calverex.smart.android.ble.IThingBleManager
import com.calverex.smart.device.timer.bean.BleTimerUTCBean
import com.calverex.smart.timer.sdk.callback.IThingSmartResultCallback
import com.calverex.smart.timer.sdk.data.AbsTimerService

class GroupTimerRepository(
    mService: AbsTimerService,
    gatewayId: String?,
    mDevId: String,
    groupId: Long
) : TimerRepository2(mService, gatewayId, mDevId, groupId) {
    /**
     * BLE需要重写
     */
    override fun getBleManager(): IThingBleManager {
        return mService.bleManager
    }

    /**
     * BLE需要重写
     */
    override fun getUTCTimerList(devId: String, ids: List<String>?, callback: IThingSmartResultCallback<BleTimerUTCBean>) {
        mService.getUTCTimerList(devId, ids, callback)
    }


}
