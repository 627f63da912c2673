/*
 * Pairs a device timer manager with a timer proxy. The companion instance is built once, on first
 * use, from the shared business data manager's timer manager and a new ThingTimerProxyImpl.
 */
package elrorex

import com.calverex.smart.device.DeviceBusinessDataManager
import com.calverex.smart.device.timer.IDeviceTimerManager
import com.calverex.smart.timer.sdk.data.IThingTimerProxy

class TimerManagerHolder(
    val timerManager: IDeviceTimerManager,
    val timerProxy: IThingTimerProxy
) {

    companion object {
        val instance: TimerManagerHolder =
            TimerManagerHolder(
                DeviceBusinessDataManager.getInstance().deviceTimerManager,
                ThingTimerProxyImpl()
            )
    }
}
